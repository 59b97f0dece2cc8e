package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvitor.gxlibrarym.GxSurfaceView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import app.ending.TitleScene;
import ending.GameState;
import testutil.GameDriver;

/** J1: GxActivity starts, shows the title, and the game screen replaces it by itself. */
@RunWith(RobolectricTestRunner.class)
public class J1StartTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void startShowsTitleThenGameScreen() {
        game = GameDriver.start();
        // the start-up listener ran once although layout ran more than once: one render thread
        long threads = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof GxSurfaceView.RenderThread && t.isAlive()).count();
        assertEquals(1, threads);
        assertEquals(0, GameState.stage);

        game.frame();
        assertTrue(game.scene() instanceof TitleScene);
        game.runUntil(() -> game.isShown("title_text"), 3000, "the title");

        game.waitForScene(GameScreen.class, 20000);
        game.run(200);
        assertTrue(game.describe(), game.isShown("menu_btn_upgrade"));
        assertEquals("Upgrade", game.text("menu_text_upgrade"));
    }
}
