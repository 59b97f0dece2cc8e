package app.engine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.AdHolder;
import kotlin.jvm.functions.Function0;
import platform.AdService;
import testutil.GameDriver;

/** J28: the running game's ad service loads and shows rewarded ads through the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    private final List<String> heard = new ArrayList<>();

    private Function0<Object> callback(String name) {
        return () -> heard.add(name);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void loadsSucceedAgain() {
        v2.g4_2.setLoadError(null);
    }

    @Test
    public void showEarnsOnceAndWaitsForTheLoad() {
        GameDriver.start();
        idle();
        AdService ads = AdHolder.adService;
        assertTrue(ads instanceof AdMobManager);

        // The start loaded an ad: a show reports the reward once.
        ads.show(callback("earned"), callback("failed"));
        idle();
        assertEquals(List.of("earned"), heard);

        // A show that comes before the load has answered waits for it, then shows.
        heard.clear();
        ads.load("unit", callback("loaded"), callback("load failed"));
        ads.show(callback("earned"), callback("failed"));
        assertEquals(List.of(), heard);
        idle();
        assertEquals(List.of("loaded", "earned"), heard);
    }

    @Test
    public void failedLoadReachesTheFailCallbacks() {
        GameDriver.start();
        idle();
        AdService ads = AdHolder.adService;
        v2.g4_2.setLoadError("No fill");
        ads.load("unit", callback("loaded"), callback("load failed"));
        idle();
        ads.show(callback("earned"), callback("failed"));
        idle();
        assertEquals(List.of("load failed", "failed"), heard);
    }
}
