/*
 * Taps the boss button through the real touch path: once the game scene is up it finds the
 * button's screen rect, sends a press and then a release at its centre, and after each checks the
 * drawn scale and GameState.tryBoss.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import ending.GameState;
import layout.GxRect;
import testutil.GameDriver;

/** J3: a press scales the button (its drawer got 11), the release clicks it (the scene got 21). */
@RunWith(RobolectricTestRunner.class)
public class J3TouchTest {
    @Test
    public void tapReachesButtonAndScene() {
        GameDriver game = GameDriver.start();
        game.waitForScene(GameScreen.class, 20000);
        game.run(100);
        long button = game.id("btn_try_boss");
        GxRect r = game.screenRect(button);
        // The centre of the button's on-screen rect, so the touch lands inside it whatever its
        // size.
        float x = (r.left + r.right) / 2, y = (r.top + r.bottom) / 2;
        int tryBoss = GameState.tryBoss;

        game.touch(MotionEvent.ACTION_DOWN, x, y);
        game.run(200);
        // While the button is held it is drawn at 1.1 scale but tryBoss is unchanged, because the
        // click only fires on release.
        assertEquals(1.1f, game.pm().pictures.get(button).factor, 0.001f);
        assertEquals(tryBoss, GameState.tryBoss);

        game.touch(MotionEvent.ACTION_UP, x, y);
        game.run(200);
        assertEquals(1.0f, game.pm().pictures.get(button).factor, 0.001f);
        // The click flips tryBoss between 0 and 1, so 1 - tryBoss is the opposite of the value
        // read before the press.
        assertEquals(1 - tryBoss, GameState.tryBoss);
        game.finish();
    }
}
