/*
 * Gives press feedback on one button picture. assignLayout, or initTextLayout after registering a
 * canvas, creates the picture and keeps its id in lastTick. Event 11 on that picture scales it
 * from 1.0 to 1.1 over 100 ms and remembers the pointer in currentId; events 13, 14 or 32 from the
 * same pointer scale it back over 50 ms and reset currentId to -1.
 */
package app.ui.menu;

import tween.Tween;
import canvas.CanvasLayer;
import drawer.GxDrawer;
import layout.GxRect;
import picture.PictureManager;

public final class ScaleEffect implements GxDrawer {
    public int currentId = -1;
    public long lastTick = -1;

    @Override
    public final void onFrame(PictureManager dm) {

    }

    @Override
    public final void onEvent(PictureManager dm, long id, int eventType, float x, float y, int pointerId) {
        if (eventType == 11) {
            if (id == lastTick) {
                Tween scale = new Tween();
                scale.addScale(1.0f, 1.1f, 100);
                dm.addAnimation(lastTick, scale, true);
                this.currentId = pointerId;
            }
        } else if (eventType == 13) {
            // Only the pointer that started the press ends it, so another finger lifting leaves
            // the button enlarged.
            if (this.currentId != pointerId)
                return;
            Tween scale = new Tween();
            scale.addScale(1.1f, 1.0f, 50);
            dm.addAnimation(lastTick, scale, true);
            this.currentId = -1;
        } else if (eventType == 14 || eventType == 32) {
            if (this.currentId != pointerId)
                return;
            Tween scale = new Tween();
            scale.addScale(1.1f, 1.0f, 50);
            dm.addAnimation(lastTick, scale, true);
            this.currentId = -1;
        }
    }

    public final void initTextLayout(PictureManager dm, GxRect rect, CanvasLayer layoutBuilder) {
        long layoutId = dm.registerCanvas(layoutBuilder, "");
        this.assignLayout(dm, rect, layoutId);
    }

    public final void assignLayout(PictureManager dm, GxRect rect, long layoutId) {
        // Stores the new picture's id; onEvent compares incoming ids against it.
        this.lastTick = PictureManager.createPicture(dm, layoutId, rect, 12);
        PictureManager.markPictureDirty(dm, this.lastTick);
    }

    /** The button picture's id (lastTick), read from Kotlin as {@code id}. */
    public long getId() {
        return lastTick;
    }

    public ScaleEffect() {
        new GxRect();
    }
}
