package geometry;

import layout.GxRect;
import picture.PictureManager;

/**
 * Lays element rects out inside parentRect, which LayoutScene sets per element (the scene rect at
 * the origin for top-level elements, else the parent's bounds).
 */
public final class RectLayout {
    public final PictureManager manager;
    public GxRect parentRect = new GxRect();

    public RectLayout(PictureManager manager) {
        this.manager = manager;
    }

    /**
     * left/top/right/bottom are fractions (0..1) of parentRect's width and height; the new rect is
     * in px relative to the parent's origin, shifted by (x, y). For example, a 400x800 parent and
     * 0.25, 0.5, 0.75, 1 give (100, 400, 300, 800). flags and mask select nothing here.
     */
    public static GxRect computeRect(RectLayout layout, float x, float y, float left, float top, float right, float bottom, int flags, int mask) {
        GxRect parent = layout.parentRect;
        float width = parent.right - parent.left;
        float height = parent.bottom - parent.top;
        return new GxRect(x + left * width, y + top * height, x + right * width, y + bottom * height);
    }
}
