package image;

import java.util.ArrayList;

import geometry.DrawRect;

/**
 * An image being drawn (stand-in: no pixels). It keeps its size and records the texts drawn into
 * it, which the texture made from it carries on.
 */
public final class CanvasImage {
    public final int width;
    public final int height;
    public final ArrayList<String> texts = new ArrayList<>();

    public CanvasImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void prepare() {
    }

    public void drawFrom(CanvasImage source, DrawRect dst) {
    }

    public void drawRegion(CanvasImage source, DrawRect src, DrawRect dst) {
    }

    public void setAlpha(int alpha) {
    }

    public void fillRect(DrawRect rect) {
    }

    public void strokeRect(DrawRect rect) {
    }

    /** Draws text (mode: alignment, value: letter spacing). */
    public void applyEffect(String text, DrawRect rect, int mode, float value) {
        texts.add(text);
    }

    public void applyEffectScaled(String text, DrawRect rect, int mode, float value, int arg, float scale) {
        texts.add(text);
    }

    /** Sets the text size in pixels. */
    public void transform(int textSize) {
    }

    /** Sets the paint colour (ARGB). */
    public void setOpacity(int color) {
    }

    public void reset() {
    }

    public void flush() {
    }

    public void release() {
    }

    public void recycle() {
    }
}
