package picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import layout.GxRect;

/**
 * A scene's touch records (by pointer id) and the hit test that turns a point into the touchable
 * pictures under it.
 */
public final class PathBuffer {
   public final Map<Integer, TouchInfo> touches = new HashMap<>();

   /**
    * Appends, in drawing order (parents before children, earlier siblings first), the ids of the
    * touchable (dirty) pictures under (x, y). The geometry is renderTree's: bounds offset by every
    * ancestor's top-left, each level scaled by its factor about its own centre, cut to each
    * ancestor's area and to the picture's clipInput; hidden pictures hide their subtree.
    */
   public static void collect(ArrayList<Long> out, Picture root, float x, float y) {
      collect(out, root, x, y, new ArrayList<Picture>());
   }

   private static void collect(ArrayList<Long> out, Picture pic, float x, float y, ArrayList<Picture> ancestors) {
      if (!pic.visible) {
         return;
      }
      if (pic.dirty && pic.id >= 0) {
         GxRect area = screenRect(pic, ancestors);
         GxRect clip = pic.clipInput;
         float w = area.right - area.left;
         float h = area.bottom - area.top;
         boolean hit = x >= area.left + clip.left * w && x < area.left + clip.right * w
               && y >= area.top + clip.top * h && y < area.top + clip.bottom * h;
         // The picture counts only where every ancestor (root excepted) covers it too.
         for (int i = 0; hit && i < ancestors.size(); i++) {
            Picture a = ancestors.get(i);
            if (a.id < 0) {
               continue;
            }
            GxRect ar = screenRect(a, new ArrayList<>(ancestors.subList(i + 1, ancestors.size())));
            hit = x >= ar.left && x < ar.right && y >= ar.top && y < ar.bottom;
         }
         if (hit) {
            out.add(pic.id);
         }
      }
      ancestors.add(0, pic);
      for (Picture child : new ArrayList<>(pic.children)) {
         collect(out, child, x, y, ancestors);
      }
      ancestors.remove(0);
   }

   /** Screen pixels of pic, given its ancestors nearest first. */
   static GxRect screenRect(Picture pic, ArrayList<Picture> ancestors) {
      GxRect r = scaled(new GxRect(pic.bounds), pic.bounds, pic.factor);
      for (Picture a : ancestors) {
         r.offset(a.bounds.left, a.bounds.top);
         r = scaled(r, a.bounds, a.factor);
      }
      return r;
   }

   private static GxRect scaled(GxRect r, GxRect about, float factor) {
      float mx = (about.left + about.right) / 2.0F;
      float my = (about.top + about.bottom) / 2.0F;
      return new GxRect(mx + (r.left - mx) * factor, my + (r.top - my) * factor,
            mx + (r.right - mx) * factor, my + (r.bottom - my) * factor);
   }

   /** An event for pictureId; x and y are the touch position handed to the drawers. */
   public static PicEvent makeEvent(Hashtable<Long, Picture> pictures, int type, int pointerId, long pictureId, float x, float y) {
      return new PicEvent(pictureId, type, x, y, pointerId);
   }

   /** A picture event as GxSurfaceView hands it on: x and y are the touch position. */
   public static final class PicEvent {
      public final long pictureId;
      public final int type;
      public final float x;
      public final float y;
      public final int pointerId;

      public PicEvent(long pictureId, int type, float x, float y, int pointerId) {
         this.pictureId = pictureId;
         this.type = type;
         this.x = x;
         this.y = y;
         this.pointerId = pointerId;
      }
   }

   /**
    * One pointer's touch: the pictures it started on, where it started, whether it is still a
    * click (active), and the click target rootId (the topmost of the pictures).
    */
   public static final class TouchInfo {
      public final ArrayList<Long> picIds;
      public final float startX;
      public final float startY;
      public boolean active = true;
      public final long rootId;

      public TouchInfo(ArrayList<Long> picIds, float startX, float startY) {
         this.picIds = picIds;
         this.startX = startX;
         this.startY = startY;
         this.rootId = picIds.isEmpty() ? -1L : picIds.get(picIds.size() - 1);
      }
   }
}
