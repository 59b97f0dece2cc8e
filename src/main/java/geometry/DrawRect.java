/*
 * Holds an immutable rectangle in image pixels as four float edges, set once at construction.
 */
package geometry;

/** A rectangle in an image's pixels, for CanvasImage ops. */
public final class DrawRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public DrawRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Integer edges are widened to float and handed to the float constructor, so both constructors
     * fill the same fields.
     */
    public DrawRect(int left, int top, int right, int bottom) {
        this((float) left, (float) top, (float) right, (float) bottom);
    }
}
