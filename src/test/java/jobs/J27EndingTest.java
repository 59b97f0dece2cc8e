package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamite.ipc.DynamiteUtil;
import app.ending.EndingScene;
import app.ending.GameScreen;
import ending.BossEndings;
import ending.GameState;
import testutil.GameDriver;

/** J27: beating the stage-10 boss of part 1 shows the ending with its rewards; [btn_continue] goes back. */
@RunWith(RobolectricTestRunner.class)
public class J27EndingTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void storyBossEndingRewardsAndContinue() {
        // attack level 1200: 36100 damage, one swing for the 33500-hp boss
        GameSave.write("stage", "9", "upgradeLevel", "1200/" + GameSave.list(19));
        game = GameDriver.start();
        game.waitForScene(GameScreen.class, 20000);

        game.waitForScene(EndingScene.class, 20000);
        game.run(300);
        assertEquals(BossEndings.bosses[0].title, game.text("text_msg"));
        // (10 + 10 · 9²) · 10 jewels for the cleared stage 10
        assertTrue(game.text("txt_notice"), game.text("txt_notice").contains(DynamiteUtil.formatCount(8200L)));
        assertEquals(8200L, GameState.jewel);
        assertEquals(1, GameState.gamePart);
        assertEquals(1, GameState.userCharNum);
        assertEquals(0, GameState.stage);
        assertEquals("1", GameSave.saved("gamePart"));

        // the list scrolls by itself after 3 s and brings the button at its end into view
        game.runUntil(() -> game.screenRect(game.id("btn_continue")).bottom <= game.pm().height, 15000, "btn_continue in view");
        game.tap("btn_continue");
        game.waitForScene(GameScreen.class, 20000);
        game.run(300);
        assertEquals("Stage 1", game.text("text_stage"));
        assertFalse(game.describe(), game.isShown("welcome_dialog_frame"));
    }
}
