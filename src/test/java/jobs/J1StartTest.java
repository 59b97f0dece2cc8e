/*
 * Boots the activity and checks that a later layout pass reuses the scene host. It then checks
 * that the first frame shows the title scene and that the game screen with its upgrade menu
 * follows without input.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import app.ending.TitleScene;
import app.engine.SceneHost;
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
        // the start-up listener runs once: a later layout pass builds no second host
        SceneHost host = game.host();
        game.view().requestLayout();
        // Idling the main looper for 100 ms lets the requested layout pass run before the host is
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(host, game.host());
        // Stage is still 0 at this point, before any frame has run.
        assertEquals(0, GameState.stage);

        // One frame is needed before the current scene is the title.
        game.frame();
        assertTrue(game.scene() instanceof TitleScene);
        game.runUntil(() -> game.isShown("title_text"), 3000, "the title");

        game.waitForScene(GameScreen.class, 20000);
        // The 200 ms run lets the menu appear before its visibility and label are checked.
        game.run(200);
        assertTrue(game.describe(), game.isShown("menu_btn_upgrade"));
        assertEquals("Upgrade", game.text("menu_text_upgrade"));
    }
}
