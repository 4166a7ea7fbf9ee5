// Stand-in for the store's billing client: a local store, answering at once. Its goods and prices come from
// stubs/store.properties; a purchase flow ends unpaid unless a test sets paid; paid orders stay owned, across
// clients, until consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class BillingClient {
    static final String LISTING = "stubs/store.properties";
    /** Paid orders not yet consumed, by token. */
    public static final Map<String, Purchase> owned = new LinkedHashMap<>();
    /** Set only by a test's own call: purchase flows then end paid. */
    public static boolean paid;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    /** Connects. */
    public void a(BillingClientStateListener stateListener) {
        // Answers at once on this thread; the real client connects asynchronously.
        stateListener.onBillingSetupFinished(new BillingResult(0, ""));
    }

    /** Answers with the details of the listed skus; the others are left out. */
    public void a(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        Properties listing = new Properties();
        try (Reader reader = new FileReader(LISTING)) {
            listing.load(reader);
        } catch (IOException e) {
            responseListener.onSkuDetailsResponse(new BillingResult(6, e.toString()), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            String price = listing.getProperty(sku);
            if (price != null) {
                details.add(new SkuDetails(sku, price));
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(0, ""), details);
    }

    /** Runs the purchase flow: unpaid it ends with code 1 and no purchase. */
    public BillingResult a(Activity activity, BillingFlowParams params) {
        if (paid) {
            Purchase purchase = new Purchase(params.skuDetails.c(), UUID.randomUUID().toString());
            owned.put(purchase.c(), purchase);
            // The listener runs before this returns; the real flow reports later.
            listener.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(purchase));
        } else {
            listener.onPurchasesUpdated(new BillingResult(1, "unpaid"), null);
        }
        return new BillingResult(0, "");
    }

    /** Consumes an owned order; an unknown token fails with code 8. */
    public void a(ConsumeParams params, ConsumeResponseListener consumeListener) {
        int code = owned.remove(params.token) != null ? 0 : 8;
        consumeListener.onConsumeResponse(new BillingResult(code, ""), params.token);
    }

    /** The owned orders. */
    public Purchase.PurchasesResult a(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(0, ""), new ArrayList<>(owned.values()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /** Pending purchases: nothing to enable here. */
        public Builder b() {
            return this;
        }

        public Builder a(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient a() {
            // Builds without b() or a listener; the real builder throws then.
            return new BillingClient(listener);
        }
    }
}
