/*
 * Starts at 0-based stage 10 with a history whose seventh entry is 40, then taps forward and
 * checks the dialog's target. It confirms and checks the new stage, the ad counter, the label and
 * the save.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import ending.GameState;
import testutil.GameDriver;

/** J15: best stage 41, now stage 11: [btn_forward] → OK → rewarded ad → stage 26. */
@RunWith(RobolectricTestRunner.class)
public class J15ForwardTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void adMovesHalfwayToTheBestStage() {
        // The history is a slash-separated list, and index 6 holds 40.
        GameSave.write("stage", "10", "history", "0/0/0/0/0/0/40/0/0/0/");
        game = GameDriver.start();
        game.waitForScene(GameScreen.class, 20000);

        game.tap("btn_forward");
        game.run(700);
        assertTrue(game.describe(), game.isShown("forward_dialog_frame"));
        // Halfway from 10 to 40 is (10 + 40) / 2 = 25; the dialog shows 25 while the stage label
        // after the move shows 26 for the same 0-based stage.
        assertEquals("Stage 25", game.text("forward_dialog_text_info"));

        game.tap("forward_dialog_btn_ok");
        game.run(800);
        assertEquals(25, GameState.stage);
        // The one rewarded ad leaves adTimes[2] at 1.
        assertEquals(1, (int) GameState.adTimes[2]);
        assertEquals("Stage 26", game.text("text_stage"));
        assertEquals("25", GameSave.saved("stage"));
    }
}
