package picture;

/**
 * One queued touch entry, from the touch listener (UI thread) to the frame (GL thread).
 * kind: 1 / 5 touch starts (first / further pointer), 2 move, 3 / 6 the touch ends (last / other
 * pointer), 4 cancel (ends without a click). x, y: the touch position in surface pixels.
 */
public final class DrawLayer {
   public final int kind;
   public final int id;
   public final float x;
   public final float y;

   public DrawLayer(int kind, int id, float x, float y) {
      this.kind = kind;
      this.id = id;
      this.x = x;
      this.y = y;
   }
}
