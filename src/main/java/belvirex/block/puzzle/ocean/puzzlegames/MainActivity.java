/*
 * Connects a Unity game to the Google Play Billing library, sending every result back as a
 * UnitySendMessage call to the PayManager object. PayInit must run first: it records the SKUs,
 * builds billingClient, connects, loads product details into productDetailList and then calls
 * CheckUnFinishPay. PayItem starts a purchase only for a SKU found in productDetailList. Purchases
 * reported by the update listener or by CheckUnFinishPay are stored in purchaseList, and
 * PayComplete consumes one of them by SKU.
 */
package belvirex.block.puzzle.ocean.puzzlegames;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Null until PayInit builds it; a second PayInit replaces it.
     */
    private BillingClient billingClient;
    /**
     * Keeps SKUs from every PayInit call in order, so repeated calls append and duplicates stay.
     */
    private List<String> skuList = new ArrayList<String>();
    /**
     * Keyed by the first element of purchase.e(); a later purchase with the same key replaces the
     * earlier one, and Hashtable throws NullPointerException on a null key or value.
     */
    private Dictionary<String, Purchase> purchaseList = new Hashtable<String, Purchase>();
    /**
     * Keyed by details.c(); PayItem looks SKUs up here, so a SKU becomes payable only after the
     * details response.
     */
    private Dictionary<String, SkuDetails> productDetailList = new Hashtable<String, SkuDetails>();

    /**
     * 查询未完成的订单,已支付的订单通知游戏支付成功
     */
    public void CheckUnFinishPay() {
        // Runs synchronously on billingClient, so it must be called after PayInit has built the
        // client.
        Purchase.PurchasesResult result = billingClient.a("inapp");
        // Any value other than zero from result.c() leaves purchaseList unchanged and sends
        // nothing to the game.
        if (result.c() == 0)
        {
            List<Purchase> list = result.b();
            for (Purchase purchase : list) {
                //只处理状态为1的订单
                if (1 == purchase.b())
                {
                    purchaseList.put(purchase.e().get(0), purchase);
                    // Each run reports every matching purchase again, so the game can receive
                    // PaySuccess more than once for the same SKU.
                    UnityPlayer.UnitySendMessage("PayManager", "PaySuccess", purchase.e().get(0));
                }
            }
        }
    }

    /**
     * 完成(消耗)指定商品的订单
     * @param sku 要完成的商品
     */
    public void PayComplete(final String sku)
    {
        Log.v("Unity", "开始完成订单");
        // Only purchases already stored by CheckUnFinishPay or the update listener can be
        // consumed; an unknown SKU just logs and returns without notifying the game.
        Purchase purchase = purchaseList.get(sku);
        if (purchase == null)
        {
            Log.v("Unity", "订单不存在无法完成订单");
            return;
        }

        ConsumeParams.Builder builder = ConsumeParams.b();
        builder.a(purchase.c());
        ConsumeParams consumeParams = builder.a();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                if(result.b() == 0)
                {
                    Log.v("Unity", "订单完成成功");
                }
                else {
                    Log.v("Unity", "订单完成失败");
                }
            }
        };
        // Asynchronous: the listener only logs the outcome and sends no Unity message, and
        // purchaseList keeps the entry in both cases.
        billingClient.a(consumeParams, listener);
    }

    /**
     * 初始化支付开始
     * @param goodsList 要支付的商品列表 以#####为分割符
     */
    public void PayInit(final String goodsList)
    {
        Log.v("Unity", "支付初始化");

        // split takes a regex, but # is literal there: "a#####b" gives a and b, trailing empty
        // pieces are dropped, and an empty string yields one empty SKU.
        String[] str =goodsList.split("#####");
        for(int i=0;i<str.length;i++)
        {
            skuList.add(str[i]);
        }
        BillingClient.Builder builder = BillingClient.a(this);
        builder.b();
        // Matching purchases are stored and reported only on the zero branch, while PayResult is
        // sent on every call.
        builder.a(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
                if(result.b() == 0)
                {
                    Log.v("Unity", "支付成功");
                    for(int i = 0;i < list.size();i++)
                    {
                        Purchase purchase = list.get(i);
                        //只处理状态为1的订单
                        if (1 != purchase.b())
                        {
                            continue;
                        }
                        purchaseList.put(purchase.e().get(0), purchase);
                        UnityPlayer.UnitySendMessage("PayManager", "PaySuccess", purchase.e().get(0));
                    }
                }
                else {
                    Log.v("Unity", "支付失败");
                }

                // Carries result.b() as text, so the zero branch sends "0" after its PaySuccess
                // messages.
                UnityPlayer.UnitySendMessage("PayManager", "PayResult",String.valueOf(result.b()));
            }
        });
        // Assigned before connecting so that the setup callback below can use the field.
        billingClient = builder.a();
        Log.v("Unity", "建立支付连接");
        billingClient.a(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if(result.b() == 0)
                {
                    Log.v("Unity","连接成功,查询商品信息");
                    SkuDetailsParams.Builder builder = SkuDetailsParams.c();
                    builder.a(skuList);
                    builder.a("inapp");

                    // Sent before the details query answers, so a PayItem call made right after it
                    // can still find productDetailList empty and get PayError.
                    UnityPlayer.UnitySendMessage("PayManager", "PayInitSuccess","");
                    billingClient.a(builder.a(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                            if(result.b() == 0)
                            {
                                Log.v("Unity", "商品信息查询成功");
                                for(int i = 0;i<list.size();i++)
                                {
                                    SkuDetails details = list.get(i);
                                    productDetailList.put(details.c(),details);
                                    UnityPlayer.UnitySendMessage("PayManager", "PayInfo",details.c()+"_"+details.b());
                                }

                                UnityPlayer.UnitySendMessage("PayManager", "PayInitQueryGoodsSuccess","");
                                //查询订单
                                CheckUnFinishPay();
                            }
                            else {
                                UnityPlayer.UnitySendMessage("PayManager", "PayInitQueryGoodsFailed","");
                                Log.v("Unity", "商品信息查询失败:"+result.a());
                            }
                        }
                    });

                }
                else {
                    UnityPlayer.UnitySendMessage("PayManager", "PayInitFailed","");
                    Log.v("Unity", "连接失败");
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.v("Unity", "支付连接断开，需要重新连接此处未实现");
            }
        });
    }

    /**
     * 发起一个支付
     * 只有初始化过的商品才能支付
     * @param sku 初始化过的商品sku
     */
    public void PayItem(String sku)
    {
        Log.v("Unity","开始支付:"+sku);
        // The lookup fails both before the details response and for SKUs not given to PayInit; the
        // game then gets PayError with the SKU.
        SkuDetails skuDetails = productDetailList.get(sku);
        if(skuDetails == null)
        {
            Log.v("Unity","无法支付:"+sku);
            UnityPlayer.UnitySendMessage("PayManager", "PayError",sku);
            return;
        }

        BillingFlowParams.Builder builder = BillingFlowParams.b();

        builder.a(skuDetails);
        BillingFlowParams billingFlowParams = builder.a();
        // ret is only logged; the purchase itself is reported through the listener set in PayInit.
        BillingResult ret = billingClient.a(this, billingFlowParams);

        if(ret.b() == 0)
        {
            Log.v("Unity","支付拉起成功");
        }
        else {
            Log.v("Unity","支付拉起失败");
        }
    }

    /**
     * Adds nothing to UnityPlayerActivity's startup; billing starts only when PayInit is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
