/*
 * Starts from a save at 0-based stage 12, shown as stage 13, with 5 jewels, and opens the return
 * dialog to check its two reward texts. After confirming, it checks that jewels, the stage, its
 * label, the save and the return button all reflect the restart.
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

/** J14: from stage 13, [btn_return] → OK pays (10 s² + 10) · 10 jewels and restarts at stage 1. */
@RunWith(RobolectricTestRunner.class)
public class J14ReturnTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void returnPaysJewelsAndRestartsAtStageOne() {
        GameSave.write("stage", "12", "jewel", "5");
        game = GameDriver.start();
        game.waitForScene(GameScreen.class, 20000);
        assertTrue(game.isShown("btn_return"));

        game.tap("btn_return");
        game.run(700);
        assertTrue(game.describe(), game.isShown("timereset_dialog_frame"));
        // With s = 12: 10 · 144 + 10 = 1450, times 10 gives 14500; the ad line shows 72500, five
        // times that amount.
        assertEquals(DynamiteUtil.formatCount(14500L), game.text("timereset_dialog_text_result"));
        assertEquals(DynamiteUtil.formatCount(72500L), game.text("timereset_dialog_text_result_ad"));

        game.tap("timereset_dialog_btn_ok");
        game.run(200);
        assertEquals(5L + 14500L, GameState.jewel);
        // Stage 0 is the first stage, so the label below reads Stage 1.
        assertEquals(0, GameState.stage);
        assertEquals("Stage 1", game.text("text_stage"));
        assertEquals("0", GameSave.saved("stage"));
        // The return button is hidden again once play is back at the first stage.
        assertFalse(game.isShown("btn_return"));
    }
}
