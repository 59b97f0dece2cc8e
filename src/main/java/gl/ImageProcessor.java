package gl;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import functions.Callback;
import image.CanvasImage;
import layout.GxRect;

/**
 * The GL renderer (also known to its callers as GlRenderer and gxgl). Stand-in: no GL calls. It
 * hands out texture names, runs the resize task (the scene's replay, which scene switching waits
 * for), and records the textures drawn since the last beginFrame in drawn, so a host without a GL
 * surface can see what a frame shows.
 */
public final class ImageProcessor {
    public int viewportWidth;
    public int viewportHeight;
    private int nextTexture = 1;
    public final ArrayList<Integer> liveTextures = new ArrayList<>();
    public final ArrayList<Drawn> drawn = new ArrayList<>();

    public void setViewport(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    public void beginFrame() {
        drawn.clear();
    }

    public void endFrame() {
    }

    /** Runs the task for a width x height target (the replay of a scene's canvases). */
    public void resize(int width, int height, Callback<?> task) {
        task.invoke();
    }

    public synchronized ImageData process(ArrayList<CanvasImage> images, boolean opaque) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();
        int width = 0;
        int height = 0;
        for (CanvasImage image : images) {
            names.addAll(image.images);
            texts.addAll(image.texts);
            width = Math.max(width, image.width);
            height = Math.max(height, image.height);
        }
        int name = nextTexture++;
        liveTextures.add(name);
        return new ImageData(name, width, height, names, texts);
    }

    public synchronized void deleteTexture(int[] texture) {
        liveTextures.remove(Integer.valueOf(texture[0]));
    }

    /** screenRect: the visible part in surface pixels. */
    public void drawTexture(ImageData data, FloatBuffer quad, boolean unrotated, GxRect screenRect, int screenHeight, float zoom, float opacity) {
        drawn.add(new Drawn(data, new GxRect(screenRect), opacity));
    }

    /** One drawTexture call of the current frame. */
    public static final class Drawn {
        public final ImageData data;
        public final GxRect screenRect;
        public final float opacity;

        Drawn(ImageData data, GxRect screenRect, float opacity) {
            this.data = data;
            this.screenRect = screenRect;
            this.opacity = opacity;
        }
    }
}
