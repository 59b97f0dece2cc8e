package picture;

import java.util.ArrayList;

import layout.GxRect;

/**
 * A node of a scene's picture tree. bounds are pixels relative to the parent's top-left; the
 * picture shows its canvas's image there (canvasId -1: none). factor scales about the centre,
 * rotation turns (degrees), opacity fades, clipInput crops (fractions 0..1 of the picture).
 * dirty marks a picture as touchable: only such pictures are found by the touch hit test.
 */
public final class Picture {
   public final long id;
   public long canvasId;
   public long parentId;
   public final GxRect bounds;
   /** The same rectangle as bounds. */
   public final GxRect rect;
   public float scale;
   public boolean visible;
   public boolean dirty;
   public final ArrayList<Picture> children = new ArrayList<>();
   public float factor = 1.0F;
   public float rotation;
   public float opacity = 1.0F;
   public GxRect clipInput = new GxRect(0.0F, 0.0F, 1.0F, 1.0F);
   /** Written by PictureManager.renderTree: the visible part (fractions) and the quad (-1..1). */
   public GxRect clipRect;
   public float[] vertices;

   public Picture(long id, long canvasId, GxRect bounds, long parentId, float scale, boolean visible) {
      this.id = id;
      this.canvasId = canvasId;
      this.bounds = bounds;
      this.rect = bounds;
      this.parentId = parentId;
      this.scale = scale;
      this.visible = visible;
   }

   /** Kotlin callers read the canvas id as layer or source. */
   public long getLayer() {
      return canvasId;
   }

   public long getSource() {
      return canvasId;
   }

   public void setSource(long canvasId) {
      this.canvasId = canvasId;
   }

   /** Moves the picture's top-left corner, keeping its size. */
   public void setPosition(float x, float y) {
      bounds.moveTo(x, y);
   }
}
