package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamite.ipc.DynamiteUtil;
import ending.GameState;
import app.ending.GameScreen;
import app.scene.BattleScreen;
import ending.StageData;
import testutil.GameDriver;

/** J10: when the monsters and the stage boss are dead the next stage starts, pays jewels and says so. */
@RunWith(RobolectricTestRunner.class)
public class J10StageClearTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void clearingStage3MovesToStage4() {
        // attack level 40: 1300 damage, one swing per monster and for the stage boss
        GameSave.write("stage", "3", "jewel", "0", "upgradeLevel", "40/" + GameSave.list(19));
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);
        assertEquals("Stage 4", game.text("text_stage"));

        game.runUntil(() -> GameState.stage == 4, 40000, "stage 4");
        // reaching stage s pays 10 s² + 10 jewels; the stage-clear redraw shows it on the top bar
        assertEquals(170L, GameState.jewel);
        game.runUntil(() -> game.text("text_stage").equals("Stage 5"), 10000, "Stage 5 on the top bar");
        assertEquals(DynamiteUtil.formatCount(170L), game.text("text_res2"));
        assertTrue(game.text("topdialog_description").contains(DynamiteUtil.formatCount(170L)));
        assertEquals("4", GameSave.saved("stage"));
        assertEquals(4L, (long) GameState.history[6]);

        // an area past the six ground tiles wraps: area 7 is laid with tile 1
        BattleScreen battle = screen.getBattle();
        StageData.Stage s = battle.stage;
        battle.loadStage(game.pm(), new StageData.Stage(s.id, 7, s.monster, s.event, s.boss, false, 0L, 0L, 0, 448));
        assertEquals(1, (int) battle.tileMap.tiles[6][99]);
    }
}
