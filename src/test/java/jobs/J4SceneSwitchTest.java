/*
 * Runs the game into the ending and back: setting the battle's stageClear flag must bring up
 * EndingScene with btn_continue shown, and tapping it must open a new GameScreen.
 */
package jobs;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.EndingScene;
import app.ending.GameScreen;
import testutil.GameDriver;

/** J4: game → ending when the story stage is cleared, ending → game on [btn_continue]. */
@RunWith(RobolectricTestRunner.class)
public class J4SceneSwitchTest {
    @Test
    public void gameToEndingAndBack() {
        GameDriver game = GameDriver.start();
        GameScreen first = game.waitForScene(GameScreen.class, 20000);
        // Setting the flag directly skips fighting through the stage; waitForScene then has to see
        // the switch happen within 20 s.
        first.getBattle().stageClear = true;
        game.waitForScene(EndingScene.class, 20000);
        assertTrue(game.describe(), game.isShown("btn_continue"));

        game.tap("btn_continue");
        GameScreen next = game.waitForScene(GameScreen.class, 20000);
        // assertNotSame shows the return built a fresh GameScreen instead of reusing the one that
        // was left.
        assertNotSame(first, next);
        game.finish();
    }
}
