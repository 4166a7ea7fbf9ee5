package belvirex.block.puzzle.ocean.puzzlegames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game's PayManager, the engine's part and no more, printing every line the activity logs.
 * Not part of the test run; the README gives its command, with -Dgoods and -Dsku.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerExample {
    @Test
    public void play() {
        // Sends every logged line, the game's messages included, to standard output.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unset -Dgoods or -Dsku property passes null here.
        activity.PayInit(System.getProperty("goods"));
        activity.PayItem(System.getProperty("sku"));
        activity.PayComplete(System.getProperty("sku"));
    }
}
