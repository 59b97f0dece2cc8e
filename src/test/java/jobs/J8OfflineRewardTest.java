/*
 * Simulates a return after time away. A lastTime 90 minutes in the past is written to the save
 * before the start, so the game scene opens the welcome dialog with the offline reward. Tapping
 * the ad button must add five times that reward to the coins, save them, close the dialog and move
 * lastTime to now.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamite.ipc.DynamiteUtil;
import app.ending.GameScreen;
import ending.GameState;
import testutil.GameDriver;

/** J8: after 90 minutes away the welcome dialog offers half the 3-hour reward; the ad button pays it five times. */
@RunWith(RobolectricTestRunner.class)
public class J8OfflineRewardTest {
    private GameDriver game;

    @After
    public void end() {
        // Finishing in @After tears the game down even when an assertion in the test fails.
        game.finish();
    }

    @Test
    public void adButtonPaysFiveTimesTheReward() {
        // This is written before GameDriver.start so that the start's load sees it; 90 * 60 * 1000
        // ms is 90 minutes.
        GameSave.write("lastTime", String.valueOf(System.currentTimeMillis() - 90 * 60 * 1000));
        game = GameDriver.start();
        game.waitForScene(GameScreen.class, 20000);
        game.runUntil(() -> game.isShown("welcome_dialog_frame"), 3000, "the welcome dialog");
        // stage 0 earns 1000 per 1% of three hours; 90 minutes are 50%
        assertEquals(DynamiteUtil.formatCount(50000L), game.text("welcome_dialog_text_result"));
        long coin = GameState.coin;

        game.tap("welcome_dialog_btn_ok_ad");
        game.run(800);
        // 5 * 50000 = 250000 coins are added on top of the balance read before the tap.
        assertEquals(coin + 5 * 50000L, GameState.coin);
        assertEquals(String.valueOf(GameState.coin), GameSave.saved("coin"));
        assertFalse(game.describe(), game.isShown("welcome_dialog_frame"));
        // lastTime must have been reset to a time within the last 5 s.
        assertTrue(GameState.lastTime > System.currentTimeMillis() - 5000);
    }
}
