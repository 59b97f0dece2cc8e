/*
 * Tests TextEffect's reveal by moving startTime back rather than waiting, running one onFrame, and
 * reading the text of the last type-41 draw command on the effect's canvas. With 100 ms per
 * character, 250 ms elapsed gives two characters, "He". Once the elapsed time covers all five
 * characters, the whole string is drawn and dirty is cleared. The second test passes interval 0
 * with a different flag mask and still expects "He" after 250 ms.
 */
package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import canvas.CanvasLayer;
import layout.GxRect;
import picture.PictureManager;

/** The typewriter reveal: one more character every charInterval ms, then the reveal stops. */
public class TextEffectTest {
    @Test
    public void revealShowsOneCharacterPerInterval() {
        PictureManager pm = new PictureManager(400, 800);
        TextEffect text = new TextEffect();
        TextEffect.initText(text, pm, new GxRect(0, 0, 200, 50), 0.0F, 0.5F, -1, 7, 0.0F, 4);
        TextEffect.setTextWithDefaults(text, pm, "Hello", 100, -1.0F, -1, 7, 8 | 16 | 128);

        // Elapsed is 250 ms at 100 ms a character, so two characters show.
        text.startTime = System.currentTimeMillis() - 250;
        text.onFrame(pm);
        assertEquals("He", drawn(pm, text));
        assertTrue(text.dirty);

        // Elapsed becomes 1250 ms, more than the 500 ms that five characters need.
        text.startTime -= 1000;
        text.onFrame(pm);
        assertEquals("Hello", drawn(pm, text));
        assertFalse(text.dirty);
    }

    @Test
    public void initWithoutIntervalBitStillReveals() {
        PictureManager pm = new PictureManager(400, 800);
        TextEffect text = new TextEffect();
        TextEffect.initText(text, pm, new GxRect(0, 0, 200, 50), 0.0F, 0.5F, -1, 7, 0.0F, 0);
        TextEffect.setTextWithDefaults(text, pm, "Hello", 0, -1.0F, -1, 7, 4 | 8 | 16 | 128);
        text.startTime = System.currentTimeMillis() - 250;
        text.onFrame(pm);
        assertEquals("He", drawn(pm, text));
    }

    private static String drawn(PictureManager pm, TextEffect text) {
        String shown = null;
        for (CanvasLayer.DrawPath op : pm.canvases.get(text.layoutId).commands) {
            // The loop keeps overwriting, so the last text command on the canvas wins.
            if (op.type == 41) {
                shown = op.text;
            }
        }
        return shown;
    }
}
