package runtime;

import core.GameLoop;
import gl.ImageProcessor;
import kotlin.Pair;
import layout.GxRect;

/**
 * Shared runtime: the renderer and the sound player (set by SceneHost), and the geometry helpers
 * of PictureManager.renderTree.
 */
public final class GameRuntime {
    public static ImageProcessor imageProcessor;
    public static GameLoop instance;

    /**
     * The quad of rect on a width x height surface in -1..1 space, y pointing down: corners
     * (left, top), (left, bottom), (right, top), (right, bottom), three floats (x, y, 0) each.
     */
    public static float[] toVertices(GxRect rect, int width, int height) {
        float l = rect.left / width * 2.0F - 1.0F;
        float t = rect.top / height * 2.0F - 1.0F;
        float r = rect.right / width * 2.0F - 1.0F;
        float b = rect.bottom / height * 2.0F - 1.0F;
        return new float[]{l, t, 0.0F, l, b, 0.0F, r, t, 0.0F, r, b, 0.0F};
    }

    /**
     * (x, y) turned by angle degrees about (cx, cy); x distances are multiplied by aspect
     * (width / height) first so the turn is true on a non-square surface.
     */
    public static Pair<Float, Float> rotate(float x, float y, float angle, float cx, float cy, float aspect) {
        double rad = Math.toRadians(angle);
        float dx = (x - cx) * aspect;
        float dy = y - cy;
        float rx = (float) (dx * Math.cos(rad) - dy * Math.sin(rad));
        float ry = (float) (dx * Math.sin(rad) + dy * Math.cos(rad));
        return new Pair<>(cx + rx / aspect, cy + ry);
    }
}
