/*
 * Starts the game up to the title scene and checks picture bounds against the layout lines quoted
 * in the comments. Each element's rect is its fractions multiplied by the parent's width and
 * height. The label is compared without adding its parent's left or top, so a child's bounds are
 * held in the parent's coordinates. The label's text is also expected to appear within two
 * seconds.
 */
package engine.render;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.TitleScene;
import layout.GxRect;
import picture.Picture;
import testutil.GameDriver;

/** The title layout as the start loads it: fractions of the parent rect, children relative to the parent. */
@RunWith(RobolectricTestRunner.class)
public class LayoutSceneTest {
    @Test
    public void elementRectsAreFractionsOfTheirParent() {
        GameDriver game = GameDriver.start();
        TitleScene title = game.waitForScene(TitleScene.class, 10000);
        // "picture back_building 0 0 1 1": the whole scene rect, 1:2 from "screen 1 2 0".
        GxRect scene = game.pm().getPictureBounds(title.handleIds.get("back_building"));
        float w = scene.right - scene.left;
        float h = scene.bottom - scene.top;
        // The height is twice the width, within one pixel for rounding.
        assertEquals(2 * w, h, 1);
        // "picture title_text 0.1 0.12 0.9 0.24"
        GxRect text = game.pm().getPictureBounds(title.handleIds.get("title_text"));
        assertRect(0.1F * w, 0.12F * h, 0.9F * w, 0.24F * h, text);
        // "text title_label 0.05 0.1 0.95 0.9 parent title_text text "Idle Hero RPG" ..."
        long labelId = game.id("title_label");
        Picture label = game.pm().getPicture(labelId);
        // The label's parentId links it to the title_text picture, which is what makes its bounds
        // relative.
        assertEquals((long) title.handleIds.get("title_text"), label.parentId);
        float pw = text.right - text.left;
        float ph = text.bottom - text.top;
        // The expected values are not offset by the parent's left or top, which confirms that the
        // bounds are relative.
        assertRect(0.05F * pw, 0.1F * ph, 0.95F * pw, 0.9F * ph, label.bounds);
        // The text can lag behind the layout, so frames run until it is non-empty.
        game.runUntil(() -> game.text("title_label").length() > 0, 2000, "title label text");
        assertEquals("Idle Hero RPG", game.text("title_label"));
        game.finish();
    }

    private static void assertRect(float l, float t, float r, float b, GxRect rect) {
        assertEquals(l, rect.left, 0.5);
        assertEquals(t, rect.top, 0.5);
        assertEquals(r, rect.right, 0.5);
        assertEquals(b, rect.bottom, 0.5);
    }
}
