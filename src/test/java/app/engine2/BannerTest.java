/*
 * Runs the game to its main screen and checks that exactly one view has been added to the
 * activity's container, then starts the ad service again and checks that a further frame adds no
 * second view.
 */
package app.engine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.calvitor.idlerpg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.AdHolder;
import app.ending.GameScreen;
import testutil.GameDriver;

/** J29: the title's hand-over starts the ad service, which adds the banner once to [container]. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void bannerIsAddedOnce() {
        GameDriver game = GameDriver.start();
        FrameLayout container = game.activity.findViewById(R.id.container);
        // The count is taken before the game screen appears, so the banner is the only child added
        // after it.
        int before = container.getChildCount();
        game.waitForScene(GameScreen.class, 20000);
        assertEquals(before + 1, container.getChildCount());
        assertTrue(container.getChildAt(before) instanceof b2.g_2);

        AdHolder.adService.start();
        game.frame();
        assertEquals(before + 1, container.getChildCount());
    }
}
