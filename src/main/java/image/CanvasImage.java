package image;

import java.util.ArrayList;

import geometry.DrawRect;

/**
 * An image being drawn (stand-in: no pixels). It keeps its size and records what is drawn into
 * it: the names of the images drawn and the texts, which the texture made from it carries on.
 */
public final class CanvasImage {
    public final int width;
    public final int height;
    public final ArrayList<String> images = new ArrayList<>();
    public final ArrayList<String> texts = new ArrayList<>();
    public int alpha = 255;
    public int color;
    public int textSize;
    public boolean released;

    public CanvasImage(String name, int width, int height) {
        this.width = width;
        this.height = height;
        if (name != null && !name.isEmpty()) {
            images.add(name);
        }
    }

    public void prepare() {
        released = false;
    }

    public void drawFrom(CanvasImage source, DrawRect dst) {
        drawRegion(source, null, dst);
    }

    public void drawRegion(CanvasImage source, DrawRect src, DrawRect dst) {
        for (String name : source.images) {
            if (!images.contains(name)) {
                images.add(name);
            }
        }
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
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
        this.textSize = textSize;
    }

    /** Sets the paint colour (ARGB). */
    public void setOpacity(int color) {
        this.color = color;
    }

    public void reset() {
        alpha = 255;
        color = 0;
        textSize = 0;
    }

    public void flush() {
    }

    public void release() {
        released = true;
    }

    public void recycle() {
        released = true;
    }
}
