package layout;

/**
 * A rectangle of four mutable float edges (pixels, or fractions where a caller says so). Callers
 * write the fields directly.
 */
public final class GxRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public GxRect() {
    }

    public GxRect(GxRect src) {
        this(src.left, src.top, src.right, src.bottom);
    }

    public GxRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * For Kotlin callers, which do not widen Int to Float: any mix of Int and Float edges.
     */
    public GxRect(Number left, Number top, Number right, Number bottom) {
        this(left.floatValue(), top.floatValue(), right.floatValue(), bottom.floatValue());
    }

    public void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setBounds(float left, float top, float right, float bottom) {
        set(left, top, right, bottom);
    }

    /** Moves the top-left corner to (x, y), keeping the size. */
    public void moveTo(float x, float y) {
        right += x - left;
        bottom += y - top;
        left = x;
        top = y;
    }

    public void offset(float dx, float dy) {
        left += dx;
        right += dx;
        top += dy;
        bottom += dy;
    }

    public void shift(float dx, float dy) {
        offset(dx, dy);
    }

}
