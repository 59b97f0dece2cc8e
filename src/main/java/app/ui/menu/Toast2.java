package app.ui.menu;

import canvas.CanvasLayer;
import engine.EngineHolder;
import layout.GxRect;
import picture.PictureManager;
import tween.Tween;

/**
 * A short message over the scene: a dark box across the middle of the screen with centred white
 * text. show puts a text in it, and the box disappears again after showTime ms.
 */
public final class Toast2 {
    /** The box picture; the text picture is its child. */
    public long id = -1;
    public final TextEffect text = new TextEffect();
    public int showTime = 1500;

    /** Makes the hidden box; call once after the scene's layouts, so it lies above them. */
    public void setup(PictureManager dm, int width, int height) {
        GxRect rect = new GxRect(width * 0.05F, height * 0.45F, width * 0.95F, height * 0.53F);
        int w = (int) (rect.right - rect.left);
        int h = (int) (rect.bottom - rect.top);
        CanvasLayer box = EngineHolder.createCanvas(w, h);
        box.fill(0xC0000000);
        id = PictureManager.createPicture(dm, dm.registerCanvas(box, ""), rect, 12);
        // White text, centred (7), 40% of the box height.
        TextEffect.initText(text, dm, new GxRect(0.0F, 0.0F, w, h), 0.0F, 0.4F, -1, 7, 0.0F, 4);
        dm.reparentPicture(text.id, id);
        dm.setPictureVisible(id, false);
    }

    /** Shows message at once; a toast still showing is replaced and its time starts again. */
    public void show(PictureManager dm, String message) {
        TextEffect.setTextDefaults(text, dm, message, -1.0F, 0, 0, 124);
        dm.setPictureVisible(id, true);
        Tween tween = new Tween();
        tween.alpha(1.0F, 1.0F, 0);
        tween.delay(showTime, -1);
        tween.alpha(1.0F, 0.0F, 200);
        tween.visible(false);
        dm.addAnimation(id, tween, true);
    }
}
