package world;

import ads.AdHolder;
import drawer.GxDrawer;
import functions.Callback;
import layout.GxRect;
import picture.Picture;
import picture.PictureManager;

/**
 * An animated sprite: one picture of a sheet of cols x rows frames, each frame the size of the rect given
 * to init. The picture spans the whole sheet, placed so the shown frame lies on the rect, and is cropped to
 * that frame (Picture.clipInput). animate() plays a list of frame indexes, msPerFrame each; onEnd runs
 * each time the list has played through (and the list starts over when loop is set).
 */
public final class SpriteDrawer implements GxDrawer {
    public long pictureId = -1L;
    public int cols = 1;
    public int rows = 1;
    public float frameW;
    public float frameH;
    /** Frame index shown now. */
    public int frame;
    public Integer[] frames = new Integer[0];
    public int msPerFrame = 100;
    public boolean loop;
    public Callback<Object> onEnd = Callbacks.NONE;
    public int step;
    public float elapsed;
    public boolean running;

    public void init(PictureManager pm, GxRect rect, long canvasId, int cols, int rows) {
        this.cols = Math.max(cols, 1);
        this.rows = Math.max(rows, 1);
        this.frameW = rect.right - rect.left;
        this.frameH = rect.bottom - rect.top;
        this.frame = 0;
        this.pictureId = pm.createPicture(canvasId,
                new GxRect(rect.left, rect.top, rect.left + frameW * this.cols, rect.top + frameH * this.rows));
        show(pm, 0);
    }

    public void animate(PictureManager pm, Integer[] frames, int msPerFrame, boolean loop, Callback<Object> onEnd) {
        this.frames = frames;
        this.msPerFrame = Math.max(msPerFrame, 1);
        this.loop = loop;
        this.onEnd = onEnd;
        this.step = 0;
        this.elapsed = 0.0F;
        this.running = frames.length > 0;
        if (running) {
            show(pm, frames[0]);
        }
    }

    /** Advances the animation by the last frame's time. */
    public void tick(PictureManager pm) {
        if (!running) {
            return;
        }
        elapsed += (float) AdHolder.frameDelta;
        while (running && elapsed >= msPerFrame) {
            elapsed -= msPerFrame;
            step++;
            if (step >= frames.length) {
                step = 0;
                running = loop;
                onEnd.invoke();
            }
            if (running) {
                show(pm, frames[step]);
            }
        }
    }

    /** Shows frame f (column f % cols, row f / cols); a frame past the sheet shows nothing. */
    public void show(PictureManager pm, int f) {
        Picture picture = pm.pictures.get(pictureId);
        if (picture == null) {
            running = false;
            return;
        }
        int col = f % cols;
        int row = f / cols;
        float dx = (frame % cols - col) * frameW;
        float dy = (frame / cols - row) * frameH;
        GxRect bounds = picture.bounds;
        bounds.left += dx;
        bounds.right += dx;
        bounds.top += dy;
        bounds.bottom += dy;
        picture.clipInput = new GxRect((float) col / cols, (float) row / rows, (col + 1.0F) / cols, (row + 1.0F) / rows);
        frame = f;
    }

    @Override
    public void onEvent(PictureManager pm, long pictureId, int type, float x, float y, int pointerId) {
    }

    @Override
    public void onFrame(PictureManager pm) {
        tick(pm);
    }
}
