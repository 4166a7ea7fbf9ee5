/*
 * Drives MainActivity's pay calls on a Robolectric activity and reads what it sends the game from
 * log lines tagged UnitySendMessage. The billing stub's owned orders and paid flag are static, so
 * they outlive each activity and are reset before every test. Each test clears the log between
 * steps, so a call to sent() holds only the messages from the steps after it.
 */
package belvirex.block.puzzle.ocean.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void emptyStore() {
        // Without this reset, orders paid in one test would show up as unfinished in the next.
        BillingClient.owned.clear();
        BillingClient.paid = false;
    }

    private static MainActivity launch() {
        // setup() runs create, start and resume, so every pay call lands on a resumed activity.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The messages sent to the game since the last call. */
    private static List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
            messages.add(item.msg);
        }
        // Clearing after the read is what makes a bare sent() call discard earlier messages.
        ShadowLog.clear();
        return messages;
    }

    @Test
    public void launchResumesTheActivity() {
        assertTrue(launch().isResumed());
    }

    @Test
    public void payInitReportsTheListedGoodsOnly() {
        // Skus are split on five '#'; not_listed has no price in the listing, so it gets no
        // PayInfo, and the listed ones keep their order.
        launch().PayInit("gem_small#####not_listed#####gem_big");
        assertEquals(List.of("PayManager.PayInitSuccess: ", "PayManager.PayInfo: gem_small_$0.99",
                "PayManager.PayInfo: gem_big_$4.99", "PayManager.PayInitQueryGoodsSuccess: "), sent());
    }

    @Test
    public void payItemReportsUnpaidPaidAndUnknownSkus() {
        MainActivity activity = launch();
        activity.PayInit("gem_small");
        sent();
        // Unpaid, the stub's flow ends with code 1 and no purchase, which reaches the game as
        // PayResult 1.
        activity.PayItem("gem_small");
        assertEquals(List.of("PayManager.PayResult: 1"), sent());
        BillingClient.paid = true;
        activity.PayItem("gem_small");
        assertEquals(List.of("PayManager.PaySuccess: gem_small", "PayManager.PayResult: 0"), sent());
        // gem_big was not in this activity's PayInit list, so it gives PayError and no purchase
        // flow.
        activity.PayItem("gem_big");
        assertEquals(List.of("PayManager.PayError: gem_big"), sent());
    }

    @Test
    public void payCompleteConsumesOnlyTheOrderOfItsSku() {
        MainActivity activity = launch();
        activity.PayInit("gem_small#####gem_big");
        BillingClient.paid = true;
        activity.PayItem("gem_small");
        // Completing a sku that has no order must leave the gem_small order owned.
        activity.PayComplete("gem_big");
        sent();
        activity.CheckUnFinishPay();
        assertEquals(List.of("PayManager.PaySuccess: gem_small"), sent());
        activity.PayComplete("gem_small");
        activity.CheckUnFinishPay();
        assertEquals(List.of(), sent());
    }

    @Test
    public void payInitReportsUnfinishedOrders() {
        MainActivity first = launch();
        first.PayInit("gem_big");
        BillingClient.paid = true;
        first.PayItem("gem_big");
        sent();
        // A new activity sees the order the first one left owned, reported after the goods query
        // messages.
        launch().PayInit("gem_big");
        assertEquals(List.of("PayManager.PayInitSuccess: ", "PayManager.PayInfo: gem_big_$4.99",
                "PayManager.PayInitQueryGoodsSuccess: ", "PayManager.PaySuccess: gem_big"), sent());
    }
}
