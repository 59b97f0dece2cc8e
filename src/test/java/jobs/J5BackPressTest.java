/*
 * Sends two back presses after one frame: the first must leave the activity running and show a
 * toast containing "Back", and the second must start finishing it.
 */
package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.GameDriver;

/** J5: the first back press shows the hint, a second one within 1000 ms leaves. */
@RunWith(RobolectricTestRunner.class)
public class J5BackPressTest {
    @Test
    public void secondPressWithinASecondFinishes() {
        GameDriver game = GameDriver.start();
        game.frame();
        game.back();
        assertFalse(game.activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Back"));
        game.back();
        assertTrue(game.activity.isFinishing());
        game.finish();
    }
}
