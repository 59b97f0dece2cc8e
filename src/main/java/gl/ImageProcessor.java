package gl;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import functions.Callback;
import image.CanvasImage;
import layout.GxRect;

/**
 * The GL renderer (also known to its callers as GlRenderer and gxgl). Stand-in: no GL calls. It
 * hands out texture names and runs the resize task (the scene's replay, which scene switching waits
 * for).
 */
public final class ImageProcessor {
    private int nextTexture = 1;

    public void setViewport(int width, int height) {
    }

    public void beginFrame() {
    }

    public void endFrame() {
    }

    /** Runs the task for a width x height target (the replay of a scene's canvases). */
    public void resize(int width, int height, Callback<?> task) {
        task.invoke();
    }

    public synchronized ImageData process(ArrayList<CanvasImage> images, boolean opaque) {
        ArrayList<String> texts = new ArrayList<>();
        int width = 0;
        int height = 0;
        for (CanvasImage image : images) {
            texts.addAll(image.texts);
            width = Math.max(width, image.width);
            height = Math.max(height, image.height);
        }
        return new ImageData(nextTexture++, width, height, texts);
    }

    public void deleteTexture(int[] texture) {
    }

    /** screenRect: the visible part in surface pixels. */
    public void drawTexture(ImageData data, FloatBuffer quad, boolean unrotated, GxRect screenRect, int screenHeight, float zoom, float opacity) {
    }
}
