/*
 * Walks the activity through stop, restart and destroy using the Robolectric controller, and
 * checks the render thread's and the music loop's flags at each step. The thread and
 * GameRuntime.instance are captured after the first frame so that the same objects are checked
 * throughout. The bgm track is started first so that there is music to pause.
 */
package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvitor.gxlibrarym.GxSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.GameLoop;
import runtime.GameRuntime;
import testutil.GameDriver;

/** J6: onStop pauses the render thread and the music, onRestart resumes both, onDestroy ends the thread. */
@RunWith(RobolectricTestRunner.class)
public class J6PauseResumeTest {
    @Test
    public void stopRestartDestroy() throws InterruptedException {
        GameDriver game = GameDriver.start();
        game.frame();
        GxSurfaceView.RenderThread thread = game.view().renderThread;
        GameLoop music = GameRuntime.instance;
        music.play("bgm", "Wallpaper.mp3");

        game.controller.pause().stop();
        assertTrue(thread.paused);
        assertTrue(music.paused);

        game.controller.restart().resume();
        assertFalse(thread.paused);
        assertFalse(music.paused);
        assertTrue(music.playing);

        game.controller.pause().stop().destroy();
        // join waits at most 2 s for the thread to exit after destroy, so a thread that never
        // stops fails the isAlive check instead of hanging the test.
        thread.join(2000);
        assertFalse(thread.running);
        assertTrue(thread.finished);
        assertFalse(thread.isAlive());
    }
}
