package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import ending.GameState;
import testutil.GameDriver;

/** J11: [btn_try_boss] toggles the challenge; a boss not beaten in time sends the hero back a stage. */
@RunWith(RobolectricTestRunner.class)
public class J11BossTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void lostBossFightMovesBackAStage() {
        GameSave.write("stage", "9");
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);
        long button = game.id("btn_try_boss");

        game.tap("btn_try_boss");
        assertEquals(0, GameState.tryBoss);
        assertEquals(screen.getStage().tryBossOffImage, game.pm().pictures.get(button).canvasId);
        game.tap("btn_try_boss");
        assertEquals(1, GameState.tryBoss);
        assertEquals(screen.getStage().tryBossOnImage, game.pm().pictures.get(button).canvasId);

        // the stage-10 boss has 33500 hp and 16 s; 100 damage a swing is far too little
        game.runUntil(() -> GameState.stage == 8, 25000, "the defeat");
        game.run(100);
        assertEquals("패배하여 이전 스테이지로 이동합니다.", GameSave.toast(game, screen));
        assertEquals(0, GameState.tryBoss);
        assertEquals(1L, (long) GameState.history[2]);
        assertEquals("Stage 9", game.text("text_stage"));
    }
}
