/*
 * Keeps a tree of pictures under a root stored at key 0, the canvases they show, and a list of
 * tweens bound to picture ids. New canvases and pictures take the next value of one shared
 * counter. Creation methods register canvases, reusing cached names, and attach new pictures to
 * the root, and reparentPicture moves them. renderTree walks the tree with a chain of ancestors,
 * folds each level's offset, scale, rotation and clip into the picture's quad, stores the result
 * on the picture and draws its canvas image through the runtime's image processor. The later
 * methods forward to these under other names.
 */
package picture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import anim.Animation;
import tween.Tween;
import tween.TweenStep;
import canvas.CanvasLayer;
import engine.EngineHolder;
import runtime.GameRuntime;
import gl.ImageData;
import gl.ImageProcessor;
import layout.GxRect;
import logging.MessageLogger;

public final class PictureManager {
   /**
    * Last id issued. Because both kinds share it, a new manager hands out 1, 2, 3 in creation
    * order, and key 0 stays the root's.
    */
   public long idCounter;
   public int width;
   public int height;
   public final Hashtable<Long, CanvasLayer> canvases;
   /**
    * Maps a non-empty name to the id of a cached canvas; createCanvas looks here before building a
    * new one.
    */
   public final Hashtable<String, Long> namedCanvases;
   public Picture rootPicture;
   public final Hashtable<Long, Picture> pictures;
   /**
    * Several entries can target one id unless addAnimation is called with replace.
    */
   public final ArrayList<Animation> animations;
   public final ArrayList<Long> updatedIds;
   // Other names callers use for the same tables (set in the constructor).
   public final Hashtable<Long, Picture> hashTable;
   public final ArrayList<Long> deleteReserved;
   public final Hashtable<Long, CanvasLayer> layoutIds;
   public final Hashtable<Long, CanvasLayer> nodes;
   public final Hashtable<String, Long> handles;

   /**
    * The alias fields are assigned after the tables they name exist and refer to the same objects,
    * so a change through either name shows in both.
    */
   public PictureManager(int width, int height) {
      this.canvases = new Hashtable<>();
      this.namedCanvases = new Hashtable<>();
      this.pictures = new Hashtable<>();
      this.animations = new ArrayList<>();
      this.updatedIds = new ArrayList<>();
      this.hashTable = this.pictures;
      this.deleteReserved = this.updatedIds;
      this.layoutIds = this.canvases;
      this.nodes = this.canvases;
      this.handles = this.namedCanvases;
      this.width = width;
      this.height = height;
      // The root covers the full width by height and is built with -1 in the id, canvas and parent
      // positions, yet it is stored under key 0, the parent key createPicture gives new pictures.
      this.rootPicture = new Picture(-1L, -1L, new GxRect(0, 0, width, height), -1L, 1.0F, true);
      this.pictures.put(0L, this.rootPicture);
   }

   /**
    * Throws IllegalArgumentException for an id not in pictures; the setters call it first, so a
    * bad id fails before anything changes.
    */
   public final void checkPictureId(long id) {
      if (!this.pictures.containsKey(id)) {
         throw new IllegalArgumentException("Picture id is not avarable.".toString());
      }
   }

   public static void markPictureDirty(PictureManager manager, long pictureId) {
      manager.checkPictureId(pictureId);
      Picture p = manager.pictures.get(pictureId);
      if (p != null) {
         p.dirty = true;
      }
   }

   /**
    * Unknown ids and ids already listed are ignored without error, unlike in the methods that call
    * checkPictureId.
    */
   public final void markUpdated(long id) {
      if (!this.updatedIds.contains(id) && this.pictures.containsKey(id)) {
         this.updatedIds.add(Long.valueOf(id));
      }
   }

   /**
    * Moves commands rather than copying them: the target's list is replaced with the original's,
    * and the original is left empty. With an unknown canvasId nothing happens and original keeps
    * its commands.
    */
   public final void copyCanvasCommands(long canvasId, CanvasLayer original) {
      CanvasLayer canvasLayer = this.canvases.get(canvasId);
      if (canvasLayer != null) {
         canvasLayer.commands.clear();
         canvasLayer.commands.addAll(original.commands);
         original.commands.clear();
      }

   }

   public final long registerCanvas(CanvasLayer canvas, String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      // A canvas that is already stored (by equals) is not added again: the duplicate is logged
      // and its first matching id is returned, and the name is not recorded.
      if (this.canvases.containsValue(canvas)) {
         LinkedHashMap<Long, CanvasLayer> matches = new LinkedHashMap<>();
         for (Map.Entry<Long, CanvasLayer> entry : this.canvases.entrySet()) {
            if (Intrinsics.areEqual(entry.getValue(), canvas)) {
               matches.put(entry.getKey(), entry.getValue());
            }
         }
         Iterable<Long> keys = matches.keySet();
         String message = "duplicated canvas " + name + " - " + canvas;
         Intrinsics.checkNotNullParameter(message, "message");
         // Logging requires EngineHolder.instance to be set; otherwise the lateinit check throws
         // before any id is returned.
         MessageLogger logger = EngineHolder.instance;
         if (logger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
         }

         logger.log(message);
         Object firstKey;
         if (keys instanceof List) {
            firstKey = CollectionsKt.first((List) keys);
         } else {
            Iterator<Long> iterator = keys.iterator();
            if (!iterator.hasNext()) {
               throw new NoSuchElementException("Collection is empty.");
            }
            firstKey = iterator.next();
         }
         return ((Number) firstKey).longValue();
      }

      // The counter is incremented before use, so ids start at 1.
      this.idCounter += 1L;
      this.canvases.put(this.idCounter, canvas);
      // Only cached canvases with a non-empty name can be found by name; the others get a fresh id
      // on every call.
      if (name.length() > 0 && canvas.cached) {
         this.namedCanvases.put(name, this.idCounter);
      }

      return this.idCounter;
   }

   public final long createCanvas(String name, boolean opaque, boolean cached, int style, float thickness, int textWidth, int textHeight) {
      Intrinsics.checkNotNullParameter(name, "name");
      // A cached request for a known name returns the stored id without building anything, so the
      // opaque, style and text size of later calls are ignored.
      if (cached && this.namedCanvases.containsKey(name)) {
         Long existingId = this.namedCanvases.get(name);
         Intrinsics.checkNotNull(existingId);
         return existingId.longValue();
      }

      CanvasLayer canvas = new CanvasLayer();
      canvas.cached = cached;
      canvas.opaque = opaque;
      // A positive style gives a type-13 command carrying the style and thickness and sets the
      // text size; otherwise a type-23 command carries only the name.
      if (style > 0) {
         canvas.setTextSize(textWidth, textHeight);
         CanvasLayer.Command cmd = new CanvasLayer.Command();
         cmd.type = 13;
         cmd.text = name;
         cmd.style = style;
         cmd.floatValue = thickness;
         canvas.commands.add(cmd);
      } else {
         CanvasLayer.Command cmd = new CanvasLayer.Command();
         cmd.type = 23;
         cmd.text = name;
         canvas.commands.add(cmd);
      }

      return this.registerCanvas(canvas, name);
   }

   /**
    * Each set mask bit replaces one argument with a fixed value: 2 opaque, 4 cached, 8 style 0,
    * 0x10 thickness 1.0, 0x20/0x40 text size -1 (0 when clear). For example, mask 6 forces opaque
    * and cached and keeps the rest.
    */
   public static long createCanvasDefault(PictureManager manager, String name, boolean opaque, boolean cached, int style, float thickness, int mask) {
      return manager.createCanvas(name, (mask & 2) != 0 ? true : opaque, (mask & 4) != 0 ? true : cached,
            (mask & 8) != 0 ? 0 : style, (mask & 0x10) != 0 ? 1.0F : thickness,
            (mask & 0x20) != 0 ? -1 : 0, (mask & 0x40) != 0 ? -1 : 0);
   }

   /**
    * The picture shows canvas canvasId (-1: none) and joins the root's children (parent key 0).
    */
   public final long createPicture(long canvasId, GxRect bounds, float scale, boolean visible) {
      // The canvas id is not checked against canvases here; renderTree looks it up only when it
      // draws.
      this.idCounter += 1L;
      Picture picture = new Picture(this.idCounter, canvasId, bounds, 0L, scale, visible);
      this.pictures.put(this.idCounter, picture);
      // Every new picture starts under the root whatever its bounds; reparentPicture moves it
      // elsewhere.
      this.rootPicture.children.add(picture);
      return this.idCounter;
   }

   /**
    * Bit 4 selects scale 1 (else 0) and bit 8 makes the picture visible. Mask 12 gives a visible
    * picture at scale 1, and mask 0 an invisible one at scale 0.
    */
   public static long createPictureDefault(PictureManager manager, long canvasId, GxRect bounds, int mask) {
      return manager.createPicture(canvasId, bounds, (mask & 4) != 0 ? 1.0F : 0.0F, (mask & 8) != 0);
   }

   /**
    * Both ids must exist. The old parent, found through the picture's current parentId, must also
    * be in pictures, or the null check throws before any children list changes.
    */
   public final void reparentPicture(long pictureId, long parentId) {
      this.checkPictureId(pictureId);
      this.checkPictureId(parentId);
      Picture p = this.pictures.get(pictureId);
      Intrinsics.checkNotNull(p);
      Picture np = this.pictures.get(parentId);
      Intrinsics.checkNotNull(np);
      Picture oldParent = this.pictures.get(p.parentId);
      Intrinsics.checkNotNull(oldParent);
      oldParent.children.remove(p);
      p.parentId = parentId;
      np.children.add(p);
   }

   /**
    * Ends each tween of the object: the current step gets progress 1.0 once and is then dropped,
    * and index moves past the last step. Entries remain in the list.
    */
   public final void finishAnimations(long objId) {
      // Every matching entry is processed, so an id with several tweens has each of them finished
      // in list order.
      this.checkPictureId(objId);
      for (Animation entry : this.animations) {
         if (entry.target == objId) {
            Tween tween = entry.tween;
            Picture picture = this.pictures.get(objId);
            Intrinsics.checkNotNull(picture);
            TweenStep callback = tween.current;
            if (callback != null) {
               callback.onUpdate(picture, 1.0F);
            }

            tween.current = null;
            tween.index = tween.steps.size();
         }
      }

   }

   /**
    * With replace, the list is walked backwards so that removing an entry does not shift the
    * entries still to be checked. The new tween is always appended last.
    */
   public final void addAnimation(long objId, Tween anim, boolean replace) {
      this.checkPictureId(objId);
      if (replace) {
         for(int i = this.animations.size() - 1; i >= 0; --i) {
            Animation entry = this.animations.get(i);
            Intrinsics.checkNotNullExpressionValue(entry, "aAnimation[index]");
            if (entry.target == objId) {
               this.animations.remove(i);
            }
         }
      }

      this.animations.add(new Animation(Long.valueOf(objId), anim));
   }

   /**
    * Does not call checkPictureId: an unknown id fails in the null check with a
    * NullPointerException. Returns the stored rect object itself.
    */
   public final GxRect getPictureBounds(long objId) {
      Picture picture = this.pictures.get(objId);
      Intrinsics.checkNotNull(picture);
      return picture.bounds;
   }

   public final void setPictureVisible(long pictureId, boolean visible) {
      this.checkPictureId(pictureId);
      Picture picture = this.pictures.get(pictureId);
      if (picture != null) {
         picture.visible = visible;
      }

   }

   /**
    * The canvas id is not validated: renderTree treats a negative id as no canvas and requires any
    * other id to be in canvases when it draws.
    */
   public final void setCanvasId(long objId, long canvasId) {
      this.checkPictureId(objId);
      Picture picture = this.pictures.get(objId);
      Intrinsics.checkNotNull(picture);
      picture.canvasId = canvasId;
   }

   // objList holds a picture followed by its ancestors; their transforms are folded into one quad and clip.
   public final void renderTree(ArrayList<Picture> objList) {
      // An invisible picture draws nothing, and its whole subtree is skipped because the child
      // loop is never reached. The list must be non-empty.
      if (!objList.get(0).visible) {
         return;
      }

      ImageData imageData;
      if (objList.get(0).canvasId >= 0L) {
         CanvasLayer canvasLayer = this.canvases.get(objList.get(0).canvasId);
         Intrinsics.checkNotNull(canvasLayer);
         imageData = canvasLayer.imageData;
      } else {
         imageData = null;
      }

      int width = this.width;
      int height = this.height;
      GxRect clipRect = new GxRect(objList.get(0).clipInput);
      float widthF = width;
      float heightF = height;
      // For example, an 800 by 400 screen gives 2.0, which is passed to every rotate call.
      float aspect = widthF / heightF;
      // Quads are 12 floats, three per corner. Only x at 0, 3, 6, 9 and y at 1, 4, 7, 10 change.
      // Index 0/1 acts as the top-left, 6 as the right edge and 4 as the bottom.
      float[] vertices = GameRuntime.toVertices(objList.get(0).bounds, width, height);
      int size = objList.size();
      boolean unrotated = true;

      // Index 0 is the picture itself, followed by its parent, grandparent and so on; each level
      // applies its offset, scale and rotation on top of the earlier ones.
      for(int index = 0; index < size; ++index) {
         float[] rBounds = GameRuntime.toVertices(objList.get(index).bounds, width, height);
         float boundsLeft = rBounds[0];
         // The center averages the four corners of this level's own bounds, not of the transformed
         // quad, so scale and rotation pivot on that picture's rect.
         float midX = (boundsLeft + rBounds[3] + rBounds[6] + rBounds[9]) / 4.0F;
         float boundsTop = rBounds[1];
         float midY = (boundsTop + rBounds[4] + rBounds[7] + rBounds[10]) / 4.0F;
         // For ancestors, the quad shifts by the ancestor's top-left plus 1: an ancestor whose
         // left edge is at -1 adds no x shift, and one at 0 shifts it by 1.
         if (index > 0) {
            float xdd = boundsLeft + 1.0F;
            float ydd = boundsTop + 1.0F;
            vertices = new float[]{vertices[0] + xdd, vertices[1] + ydd, vertices[2], vertices[3] + xdd, vertices[4] + ydd, vertices[5], vertices[6] + xdd, vertices[7] + ydd, vertices[8], vertices[9] + xdd, vertices[10] + ydd, vertices[11]};
         }

         float factor = objList.get(index).factor;
         float[] vertices2 = Arrays.copyOf(vertices, vertices.length);
         Intrinsics.checkNotNullExpressionValue(vertices2, "copyOf(this, size)");
         float firstX = vertices2[0];
         // v + (v - mid)(factor - 1) equals mid + (v - mid)·factor. With mid 0 and factor 2, x 0.5
         // becomes 1.0; factor 1 changes nothing.
         float factorDelta = factor - 1;
         vertices2[0] = (firstX - midX) * factorDelta + firstX;
         vertices2[3] = (vertices2[3] - midX) * factorDelta + vertices2[3];
         vertices2[6] = (vertices2[6] - midX) * factorDelta + vertices2[6];
         vertices2[9] = (vertices2[9] - midX) * factorDelta + vertices2[9];
         vertices2[1] = (vertices2[1] - midY) * factorDelta + vertices2[1];
         vertices2[4] = (vertices2[4] - midY) * factorDelta + vertices2[4];
         vertices2[7] = (vertices2[7] - midY) * factorDelta + vertices2[7];
         vertices2[10] = (vertices2[10] - midY) * factorDelta + vertices2[10];
         float angle = -objList.get(index).rotation;
         vertices = Arrays.copyOf(vertices2, vertices2.length);
         Intrinsics.checkNotNullExpressionValue(vertices, "copyOf(this, size)");
         Pair<Float, Float> rotated = GameRuntime.rotate(vertices[0], vertices[1], angle, midX, midY, aspect);
         vertices[0] = rotated.getFirst();
         vertices[1] = rotated.getSecond();
         rotated = GameRuntime.rotate(vertices[3], vertices[4], angle, midX, midY, aspect);
         vertices[3] = rotated.getFirst();
         vertices[4] = rotated.getSecond();
         rotated = GameRuntime.rotate(vertices[6], vertices[7], angle, midX, midY, aspect);
         vertices[6] = rotated.getFirst();
         vertices[7] = rotated.getSecond();
         rotated = GameRuntime.rotate(vertices[9], vertices[10], angle, midX, midY, aspect);
         vertices[9] = rotated.getFirst();
         vertices[10] = rotated.getSecond();
         // Once any level is rotated the flag stays false for the remaining levels; it is also
         // passed to drawTexture.
         if (objList.get(index).rotation != 0.0F) {
            unrotated = false;
         }

         // Clipping to ancestors only works while nothing in the chain is rotated.
         if (index > 0 && unrotated) {
            GxRect nClipRect = objList.get(index).clipInput;
            // The ancestor's bounds are intersected with the current quad and expressed as
            // fractions of the quad. For example, quad x 0 to 1 with an ancestor at 0.5 to 2 gives
            // left 0.5 and right 1.0.
            float nMaxX = vertices[6] - vertices[0];
            float nMaxY = vertices[4] - vertices[1];
            float dLeft = vertices[0] < rBounds[0] ? rBounds[0] : vertices[0];
            float dTop = vertices[1] < rBounds[1] ? rBounds[1] : vertices[1];
            float dRight = vertices[6] > rBounds[6] ? rBounds[6] : vertices[6];
            float dBottom = vertices[4] > rBounds[4] ? rBounds[4] : vertices[4];
            GxRect newClipRect = new GxRect((dLeft - vertices[0]) / nMaxX, (dTop - vertices[1]) / nMaxY, (dRight - vertices[0]) / nMaxX, (dBottom - vertices[1]) / nMaxY);
            // The running clip only shrinks: it keeps the larger left and top and the smaller
            // right and bottom.
            if (clipRect.left < newClipRect.left) {
               clipRect.left = newClipRect.left;
            }

            if (clipRect.top < newClipRect.top) {
               clipRect.top = newClipRect.top;
            }

            if (clipRect.right > newClipRect.right) {
               clipRect.right = newClipRect.right;
            }

            if (clipRect.bottom > newClipRect.bottom) {
               clipRect.bottom = newClipRect.bottom;
            }
         }
      }

      // The folded quad and clip are stored on the picture even when it has no canvas to draw.
      objList.get(0).vertices = vertices;
      objList.get(0).clipRect = clipRect;
      if (imageData != null) {
         // Zoom multiplies the scale of the picture and of every ancestor; a picture at 2 under a
         // parent at 0.5 gives 1.0.
         float combinedZoom = objList.get(0).scale;

         for(int i = 1; i < objList.size(); ++i) {
            combinedZoom *= objList.get(i).scale;
         }

         GxRect visibleRect = objList.get(0).clipRect;
         // An empty or inverted clip draws nothing, but the children are still visited.
         if (visibleRect.left < visibleRect.right && visibleRect.bottom > visibleRect.top) {
            GxRect clip = objList.get(0).clipRect;
            float[] quad = objList.get(0).vertices;
            float quadWidth = quad[6] - quad[0];
            float quadHeight = quad[4] - quad[1];
            // Clip fractions map back into quad space, then to pixels as (v + 1) / 2 times the
            // size, so -1 maps to 0 and 1 to the full width or height. The +1 is added here for
            // right, top and bottom, and for left in the pixel rect.
            float clipLeft = clip.left * quadWidth + quad[0];
            float clipRight = quadWidth * clip.right + quad[0] + 1.0F;
            float clipTop = clip.top * quadHeight + quad[1] + 1.0F;
            float clipBottom = quadHeight * clip.bottom + quad[1] + 1.0F;
            GxRect screenRect = new GxRect((clipLeft + 1.0F) / 2.0F * widthF, clipTop / 2.0F * heightF, clipRight / 2.0F * widthF, clipBottom / 2.0F * heightF);
            float[] rotVertices = objList.get(0).vertices;
            float[] convertedVertices = Arrays.copyOf(rotVertices, rotVertices.length);
            Intrinsics.checkNotNullExpressionValue(convertedVertices, "copyOf(this, size)");
            // Negate the y coordinate of each corner.
            convertedVertices[1] = -rotVertices[1];
            convertedVertices[4] = -rotVertices[4];
            convertedVertices[7] = -rotVertices[7];
            convertedVertices[10] = -rotVertices[10];
            // drawTexture gets the corners in a direct, native-order float buffer. After put, the
            // position sits at the end, so it is reset to 0 to make reading start at the first
            // corner.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(convertedVertices.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            FloatBuffer texture = byteBuffer.asFloatBuffer();
            texture.put(convertedVertices);
            ((Buffer) texture).position(0);
            // GameRuntime.imageProcessor must be set; otherwise the lateinit check throws and
            // nothing is drawn.
            ImageProcessor imageProcessor = GameRuntime.imageProcessor;
            if (imageProcessor == null) {
               Intrinsics.throwUninitializedPropertyAccessException("gxgl");
               throw null;
            }

            imageProcessor.drawTexture(imageData, texture, unrotated, screenRect, height, combinedZoom, objList.get(0).opacity);
            ((Buffer) texture).clear();
         }
      }

      // Each child gets a fresh list with itself in front of the current chain, so the recursion
      // depth equals the tree depth and sibling calls never share a list.
      for (Picture child : objList.get(0).children) {
         ArrayList<Picture> newObjs = new ArrayList<>();
         newObjs.addAll(objList);
         newObjs.add(0, child);
         this.renderTree(newObjs);
         newObjs.clear();
      }

   }

   // ---- the members above under the names their callers use ----

   /** The id counter, as Kotlin reads and writes it (genTick). */
   public final long getGenTick() {
      return this.idCounter;
   }

   /**
    * A value below an id already issued makes later creations reuse ids, and Hashtable.put then
    * replaces the existing canvas or picture.
    */
   public final void setGenTick(long genTick) {
      this.idCounter = genTick;
   }

   /** A cached, opaque canvas showing the image name (createCanvasDefault mask 126). */
   public final long createCanvas(String name) {
      // Because the canvas is cached, a second call with the same non-empty name returns the first
      // id.
      return createCanvasDefault(this, name, false, false, 0, 0.0F, 126);
   }

   public final long loadPicture(String name) {
      return createCanvas(name);
   }

   /** As createCanvas(name), opaque given (mask 124). */
   public final long loadPicture(String name, boolean opaque) {
      // opaque only matters the first time a name is loaded; later calls return the cached id
      // unchanged.
      return createCanvasDefault(this, name, opaque, false, 0, 0.0F, 124);
   }

   public final long createCanvasFor(String name) {
      return createCanvas(name);
   }

   public final long createCanvasFor(String name, boolean opaque) {
      return loadPicture(name, opaque);
   }

   /**
    * Applies the same mask rules as createCanvasDefault.
    */
   public static long loadImage$default(PictureManager manager, String name, boolean opaque, boolean cached, int style, float thickness, int mask) {
      return createCanvasDefault(manager, name, opaque, cached, style, thickness, mask);
   }

   public static long createCanvasWithDefaults(PictureManager manager, String name, boolean opaque, boolean cached, int style, float thickness, int mask) {
      return createCanvasDefault(manager, name, opaque, cached, style, thickness, mask);
   }

   public static long createImageDefault(PictureManager manager, String name, boolean opaque, boolean cached, int style, float thickness, int mask) {
      return createCanvasDefault(manager, name, opaque, cached, style, thickness, mask);
   }

   /** A layout image: isSmooth is opaque, isGlobal cached, drawType the slicing, edgeScale its corner scale. */
   public final long createImage(String image, boolean isSmooth, boolean isGlobal, int drawType, float edgeScale, int width, int height) {
      // Takes no mask, so every argument is used as given; with isGlobal set, a known name still
      // returns its stored id.
      return createCanvas(image, isSmooth, isGlobal, drawType, edgeScale, width, height);
   }

   /** A visible picture of scale 1 (createPictureDefault mask 12). */
   public final long createPicture(long canvasId, GxRect bounds) {
      return createPictureDefault(this, canvasId, bounds, 12);
   }

   public final long createPictureAt(long canvasId, GxRect bounds) {
      return createPicture(canvasId, bounds);
   }

   /**
    * Scale and visibility come only from mask bits 4 and 8, as in createPictureDefault.
    */
   public static long createPicture(PictureManager manager, long canvasId, GxRect bounds, int mask) {
      return createPictureDefault(manager, canvasId, bounds, mask);
   }

   public static long placePicture$default(PictureManager manager, long canvasId, GxRect bounds, int mask) {
      return createPictureDefault(manager, canvasId, bounds, mask);
   }

   public static long createRectHandle(PictureManager manager, long canvasId, GxRect bounds, int mask) {
      return createPictureDefault(manager, canvasId, bounds, mask);
   }

   /**
    * Returns the existing id if this canvas, by equals, is already registered.
    */
   public final long addLayer(CanvasLayer canvas, String name) {
      return registerCanvas(canvas, name);
   }

   public final void setParent(long pictureId, long parentId) {
      reparentPicture(pictureId, parentId);
   }

   public final void changePicture(long pictureId, long canvasId) {
      setCanvasId(pictureId, canvasId);
   }

   public final void runAction(long objId, Tween anim, boolean replace) {
      addAnimation(objId, anim, replace);
   }

   /** Makes the picture touchable. */
   public final void markPictureDirty(long pictureId) {
      // Checks the id, then sets dirty on the picture; nothing else changes.
      markPictureDirty(this, pictureId);
   }

   /** Queues the picture for deletion at the end of the next frame. */
   public final void unload(long id) {
      // Only adds the id to updatedIds, the same list as deleteReserved, once and only if the
      // picture exists; the tree itself is left untouched.
      markUpdated(id);
   }

   public final GxRect getRect(long objId) {
      // Throws NullPointerException from the null check for an unknown id.
      return getPictureBounds(objId);
   }

   public final Picture getPicture(long objId) {
      // Returns null for an unknown id instead of throwing, unlike getRect.
      return this.pictures.get(objId);
   }
}
