/*
 * Shows a toast on the game screen and checks that after one frame its picture is shown with the
 * given text. It then runs frames until the toast hides and checks that the text picture is hidden
 * too.
 */
package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.ending.GameScreen;
import testutil.GameDriver;

@RunWith(RobolectricTestRunner.class)
public class Toast2Test {
    @Test
    public void toastShowsItsTextThenGoesAway() {
        GameDriver game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 15000);
        Toast2 toast = screen.getToast();
        toast.show(game.pm(), "Not enough jewels");
        game.frame();
        assertTrue(game.isShown(toast.id));
        assertEquals(Collections.singletonList("Not enough jewels"), game.texts(toast.text.id));
        // The limit is showTime plus one second, so a toast that outstays its show time fails
        // here.
        game.runUntil(() -> !game.isShown(toast.id), toast.showTime + 1000, "toast hidden");
        assertFalse(game.isShown(toast.text.id));
        game.finish();
    }
}
