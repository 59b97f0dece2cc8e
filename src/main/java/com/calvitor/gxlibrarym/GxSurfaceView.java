/*
 * Hosts a GLES 2 game surface that keeps a fixed 2:1 shape. It draws a frame only when asked, and
 * a pacing thread does the asking. On each frame, FrameRenderer reads the shared SceneHost in
 * game, GameRuntime.imageProcessor and the AdHolder clock. It first turns queued touch entries
 * into picture events, then steps drawers and tweens, deletes reserved pictures, renders the
 * primary scene and swaps scenes. RenderThread waits until the renderer's volatile frameReady flag
 * is true, calls requestRender and sleeps for the rest of frameDelayMs, and it blocks while
 * paused. game, renderThread and the runtime statics must be assigned before frames run or resume
 * is called, or the uninitialized-property throws fire.
 */
package com.calvitor.gxlibrarym;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import anim.Animation;

import core.GameLoop;
import layout.GxRect;

import drawer.DrawerCache;
import drawer.GxDrawer;

import app.engine.SceneHost;

import functions.Callback;

import gl.ImageData;
import gl.ImageProcessor;

import canvas.CanvasLayer;

import app.engine2.TouchListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import picture.DrawLayer;
import picture.PathBuffer;
import picture.Picture;
import picture.PictureManager;

import runtime.GameRuntime;

import engine.render.CanvasRenderer;
import engine.render.NoOpTask;
import engine.render.SceneResizeTask;

import ads.AdHolder;

import tween.Tween;
import tween.TweenStep;

public final class GxSurfaceView extends GLSurfaceView {
    public static final int initialState = 0;
    /**
     * Target period of one RenderThread iteration; 16 ms gives roughly 60 requested frames per
     * second.
     */
    public final int frameDelayMs = 16;
    /**
     * Overwritten on every measure with 1400 / 700, so it holds 2.0 after the first layout pass.
     */
    public float aspectRatio;

    /**
     * resume returns at once while this is false.
     */
    public boolean started;
    /**
     * Shared with RenderThread, which polls its frameReady flag before requesting each frame.
     */
    public final FrameRenderer renderer;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        aspectRatio = (float) 1400 / 700;

        // getSize drops the measure-spec mode, so AT_MOST and EXACTLY sizes are treated alike.
        int targetWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int targetHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        if (aspectRatio != 0) {
            boolean fitToWidth = (targetHeight > targetWidth * aspectRatio);
            // Only the width is ever reduced; the height always passes through unchanged. With a
            // 1000 by 1500 spec, 1500 < 2000, so the width becomes 1500 / 2 = 750. A 400 by 900
            // spec has 900 >= 800 and is kept as it is.
            if (targetHeight < targetWidth * aspectRatio) {
                // It means, it will be fit to height
                targetWidth = (int)(targetHeight / aspectRatio);
            }
        }

        // onMeasure must end with setMeasuredDimension, or the View framework throws
        // IllegalStateException.
        setMeasuredDimension(targetWidth, targetHeight);
    }

    public final void resume() {
        // Does nothing until started is set. After that, renderThread, game and
        // GameRuntime.instance must all be non-null, or the
        // throwUninitializedPropertyAccessException calls trigger.
        if (!started) {
            return;
        }

        RenderThread threadOld = renderThread;
        if (threadOld == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thGame");
        }

        // paused is flipped and signalled under the same lock that run holds while it checks
        // paused, so the wakeup cannot fall between that check and the await.
        ReentrantLock l = threadOld.lock;
        l.lock();
        try {
            if (threadOld.paused) {
                threadOld.paused = false;
                threadOld.pauseCondition.signalAll();
            }
        } finally {
            l.unlock();
        }

        SceneHost main = game;
        if (main == null) {
            Intrinsics.throwUninitializedPropertyAccessException("main");
        }

        GameLoop instance = GameRuntime.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }

        // Runs after the render thread has been woken, so a frame can already be requested while
        // the game loop ticks.
        instance.tick();
    }

    public GxSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // GLSurfaceView requires the client version to be set before setRenderer, and
        // setRenderMode to be called after it.
        setEGLContextClientVersion(2);
        renderer = new FrameRenderer();
        setRenderer(renderer);
        // In this mode a frame is drawn only on requestRender, which RenderThread calls at its own
        // pace.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        setFocusableInTouchMode(true);
        setOnTouchListener(new TouchListener(this));
    }

    /**
     * Must be assigned before resume runs with started true; its lock and pauseCondition are what
     * resume signals.
     */
    public RenderThread renderThread;
    /**
     * Read at the start of each frame and again before timing and scene switching; a null value
     * throws there.
     */
    public SceneHost game;

    /**
     * On each frame, turns queued touch entries into picture events, steps animations, deletes
     * reserved pictures, renders the primary scene and switches scenes by the pending scene's
     * counter.
     */
    public final class FrameRenderer implements GLSurfaceView.Renderer {
        /**
         * Volatile because the GL thread writes it and RenderThread polls it. It is false for the
         * span of an onDrawFrame call.
         */
        public volatile boolean frameReady = true;

        @Override
        public final void onDrawFrame(GL10 gl10) {
            Intrinsics.checkNotNull(gl10, "gl10");
            // Cleared first so that RenderThread does not request another frame while this one is
            // still running.
            frameReady = false;

            SceneHost host = game;
            if (host == null) {
                Intrinsics.throwUninitializedPropertyAccessException("main");
            }
            // With no primary scene, input, drawers, tweens, deletion and rendering are skipped.
            // The frame clock and scene switching still run.
            CanvasRenderer canvas = host.primaryScene;
            if (canvas != null) {
                ArrayList<DrawLayer> layers = canvas.layers;
                ArrayList<PathBuffer.PicEvent> events = new ArrayList<>();

                // The count is taken once. Each pass reads the head entry and then removes it, so
                // exactly that many entries are consumed from the front, including null ones.
                int size = layers.size();

                // Turn each queued touch into events for the pictures it hits
                for (int index = 0; index < size; index++) {
                    DrawLayer l = CollectionsKt.first(layers);
                    if (l != null) {
                        PathBuffer pathBuffer = canvas.drawBuffer;

                        Hashtable<Long, Picture> hash = canvas.getDrawManager().hashTable;
                        Picture picMain = canvas.getDrawManager().rootPicture;
                        Intrinsics.checkNotNull(hash, "hash");
                        Intrinsics.checkNotNull(picMain, "picMain");

                        ArrayList<PathBuffer.PicEvent> am = new ArrayList<>();

                        // Kinds 1 and 5 hit-test from the root picture. Only a hit records a
                        // TouchInfo for the pointer id, so a touch that starts on no picture
                        // produces no later events for that pointer.
                        if (l.kind == 1 || l.kind == 5) {
                            ArrayList<PathBuffer.PicEvent> aDown = new ArrayList<>();
                            int id = l.id;
                            float x = l.x;
                            float y = l.y;
                            ArrayList<Long> aPicId = new ArrayList<>();
                            PathBuffer.collect(aPicId, picMain, x, y);

                            if (aPicId.size() > 0) {
                                PathBuffer.TouchInfo t = new PathBuffer.TouchInfo(aPicId, x, y);
                                pathBuffer.touches.put(id, t);

                                // Type 11 events are made only for ids still present in the table.
                                for (Long aLong : aPicId) {
                                    long picId = aLong;
                                    if (hash.containsKey(picId)) {
                                        aDown.add(PathBuffer.makeEvent(hash, 11, id, picId, l.x, l.y));
                                    }
                                }
                            }

                            am.addAll(aDown);
                        } else {
                            if (l.kind == 2) {
                                ArrayList<PathBuffer.PicEvent> aMove = new ArrayList<>();
                                int id = l.id;
                                float x = l.x;
                                float y = l.y;

                                // Kind 2 does nothing for a pointer with no recorded TouchInfo.
                                PathBuffer.TouchInfo touchInfo = pathBuffer.touches.get(id);
                                if (touchInfo != null) {
                                    ArrayList<Long> aPicId = new ArrayList<>();
                                    PathBuffer.collect(aPicId, picMain, x, y);

                                    // The touch stays active only while it is over its pictures and has not moved too far
                                    int touchIndex;
                                    int size1 = touchInfo.picIds.size();
                                    for (touchIndex = 0; touchIndex < size1; touchIndex++) {
                                        long picId = touchInfo.picIds.get(touchIndex);
                                        Intrinsics.checkNotNullExpressionValue(picId, "touchInfo.aPicId[index]");

                                        if (aPicId.contains(picId)) {
                                            Picture pic = hash.get(picId);

                                            Intrinsics.checkNotNull(pic);

                                            // Manhattan distance from the start point. Starting at
                                            // (100,100) and now at (130,120) gives 50. Against a
                                            // picture 40 wide and 80 tall the limit is min(40,80)
                                            // = 40, so the touch goes inactive.
                                            float distance = Math.abs(touchInfo.startX - x) + Math.abs(touchInfo.startY - y);
                                            GxRect rect = pic.rect;
                                            // Nothing here sets active back to true, so once the
                                            // touch leaves a picture or moves too far it stays
                                            // inactive until it ends.
                                            if (distance > Math.min(rect.right - rect.left, rect.bottom - rect.top)) {
                                                touchInfo.active = false;
                                            }
                                        } else {
                                            touchInfo.active = false;
                                        }
                                    }
                                    // Type 12 events go to every stored picture, whether or not
                                    // the touch is still active.
                                    for (long nPicId : touchInfo.picIds) {
                                        if (hash.containsKey(nPicId)) {
                                            aMove.add(PathBuffer.makeEvent(hash, 12, id, nPicId, l.x, l.y));
                                        }
                                    }
                                }

                                am.addAll(aMove);
                            } else if (l.kind == 3 || l.kind == 6) {
                                ArrayList<PathBuffer.PicEvent> aOut = new ArrayList<>();
                                int id = l.id;

                                PathBuffer.TouchInfo touchInfo = pathBuffer.touches.get(id);
                                if (touchInfo != null) {
                                    for (long nPicId : touchInfo.picIds) {
                                        if (hash.containsKey(nPicId)) {
                                            aOut.add(PathBuffer.makeEvent(hash, 13, id, nPicId, l.x, l.y));
                                        }
                                    }
                                    if (touchInfo.active) {
                                        if (touchInfo.rootId >= 0 && hash.containsKey(touchInfo.rootId)) {
                                            aOut.add(PathBuffer.makeEvent(hash, 21, id, touchInfo.rootId, l.x, l.y));
                                        }
                                    }

                                    // Removing the record means a later entry for the same pointer
                                    // id needs a new start entry before it makes events.
                                    pathBuffer.touches.remove(id);
                                }

                                am.addAll(aOut);
                            } else if (l.kind == 4) {
                                ArrayList<PathBuffer.PicEvent> aUp = new ArrayList<>();
                                int id = l.id;
                                PathBuffer.TouchInfo touchInfo = pathBuffer.touches.get(id);
                                if (touchInfo != null) {
                                    for (long nPicId : touchInfo.picIds) {
                                        if (hash.containsKey(nPicId)) {
                                            aUp.add(PathBuffer.makeEvent(hash, 14, id, nPicId, l.x, l.y));
                                        }
                                    }

                                    pathBuffer.touches.remove(id);
                                }
                                am.addAll(aUp);
                            }
                        }

                        events.addAll(am);
                    }

                    if (layers.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    layers.remove(0);
                }

                // In fast mode the touch state is still updated but no events are delivered.
                // Otherwise each event goes to every active drawer and then to canvas.onProgress.
                if (!canvas.fastMode && events.size() > 0) {
                    for (PathBuffer.PicEvent e : events) {
                        DrawerCache cache = canvas.cache;
                        PictureManager manager = canvas.getDrawManager();
                        for (GxDrawer drawer : cache.active) {
                            drawer.onEvent(manager, e.pictureId, e.type, e.x, e.y, e.pointerId);
                        }
                        canvas.onProgress(e.type, e.pictureId);
                    }
                }
                // Every active drawer gets onFrame each frame, fast mode or not, before the
                // scene's onPrepare.
                DrawerCache cache = canvas.cache;
                PictureManager manager = canvas.getDrawManager();
                for (GxDrawer drawer : cache.active) {
                    drawer.onFrame(manager);
                }
                canvas.onPrepare();

                // Step the animations from last to first, dropping the finished ones
                manager = canvas.getDrawManager();
                ArrayList<Callback<Object>> finished = new ArrayList<>();
                // Walking backwards lets remove(index) drop an entry without shifting any entry
                // not yet visited.
                for (int index = manager.animations.size() - 1; index >= 0; index--) {
                    Animation animation = manager.animations.get(index);
                    Picture pic = manager.hashTable.get(animation.target);
                    // Every animated target must still be in the table, or this throws.
                    Intrinsics.checkNotNull(pic);
                    Tween tween = animation.tween;
                    // A tween with no current step loads the step at index, starts it on the
                    // picture and stamps its start with the elapsed clock.
                    if (tween.current == null && tween.index < tween.steps.size()) {
                        TweenStep step = tween.steps.get(tween.index);
                        tween.current = step;
                        Intrinsics.checkNotNull(step);
                        step.start(pic);
                        tween.startTime = AdHolder.elapsedTime;
                    }
                    TweenStep step = tween.current;
                    boolean running;
                    // No step is left once index has passed the last step, so the animation is
                    // dropped.
                    if (step == null) {
                        running = false;
                    } else {
                        long now = AdHolder.elapsedTime;
                        int duration = step.duration;
                        float progress;
                        if (duration != 0) {
                            // If startTime is 1000, now is 1250 and the duration is 500, progress
                            // is 0.5. At now 1600 it is 1.2, which is passed to apply unclamped
                            // before the index moves on.
                            progress = (float) (now - tween.startTime) / duration;
                        } else {
                            // A zero-duration step applies at full progress and completes in the
                            // frame it starts.
                            progress = 1.0F;
                        }
                        step.apply(pic, progress);
                        // Whatever getCallback returns is taken every frame the step is applied,
                        // so a non-null callback is queued on each of those frames.
                        tween.callback = tween.current.getCallback();
                        if (tween.current.shouldRestart()) {
                            // A restarting step sends the tween back to its first step, so it
                            // loops and is never dropped on its own.
                            tween.index = 0;
                            tween.current = null;
                        } else if (progress >= 1.0F) {
                            tween.index = tween.index + 1;
                            tween.current = null;
                        }
                        // This stays true even on the frame the last step completes; the animation
                        // is removed on the following frame, when no step is left.
                        running = true;
                    }
                    Callback<Object> callback = tween.callback;
                    tween.callback = null;
                    if (callback != null) {
                        finished.add(callback);
                    }
                    if (!running) {
                        manager.animations.remove(index);
                    }
                }
                // Callbacks run only after the walk, so changes they make to the animation list
                // cannot upset the index walk.
                for (Callback<Object> callback : finished) {
                    callback.invoke();
                }

                // Delete the pictures reserved for deletion together with their animations
                while (manager.deleteReserved.size() > 0) {
                    // Entries are handled in the order they were reserved.
                    long picId = manager.deleteReserved.get(0);
                    manager.deleteReserved.remove(0);
                    Picture pic = manager.hashTable.get(picId);
                    Intrinsics.checkNotNull(pic);
                    Picture parent = manager.hashTable.get(pic.parentId);
                    // The picture and its parent must both be in the table, so deleting a picture
                    // without a parent entry throws.
                    Intrinsics.checkNotNull(parent);
                    manager.hashTable.remove(Long.valueOf(picId));
                    parent.children.remove(pic);
                    // Runs after this frame's tween step, so a deleted picture's animations may
                    // already have been applied once.
                    for (int index = manager.animations.size() - 1; index >= 0; index--) {
                        Animation animation = manager.animations.get(index);
                        if (animation.target == picId) {
                            manager.animations.remove(index);
                        }
                    }
                }

                // Take the drawers listed in toRemove out of the active list
                cache = canvas.cache;
                // Each pass scans active from its current size, so earlier removals in this loop
                // are taken into account.
                for (GxDrawer drawer : cache.toRemove) {
                    int drawerCount = cache.active.size();
                    for (int i = 0; i < drawerCount; i++) {
                        // Stops at the first match because removal shifts later indices. Each
                        // entry of toRemove removes at most one occurrence from active.
                        if (Intrinsics.areEqual(drawer, cache.active.get(i))) {
                            cache.active.remove(i);
                            break;
                        }
                    }
                }
            }

            SceneHost main = game;
            if (main == null) {
                Intrinsics.throwUninitializedPropertyAccessException("main");
            }

            // Advance the frame clock; a gap above 300 ms counts as a 16 ms frame
            System.currentTimeMillis();
            // The timings below rest on this stamp.
            long currentTime = System.currentTimeMillis();
            long lastTime = AdHolder.lastFrameTime;
            long delta = currentTime - lastTime;
            AdHolder.frameDelta = delta;
            AdHolder.lastFrameTime = lastTime + delta;
            // Normally the previous stamp 1000 and now 1016 give a delta of 16. After a stall, now
            // 5000 gives 4000, which is replaced by 16, so tweens advance one frame instead of
            // jumping. lastFrameTime still moves to 5000 either way.
            if (delta > 300L) {
                AdHolder.frameDelta = 16L;
            }
            // This running total is the clock that tween start times and progress are measured
            // against.
            AdHolder.elapsedTime += AdHolder.frameDelta;

            ImageProcessor processor = GameRuntime.imageProcessor;

            if (processor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gxgl");
            }

            processor.beginFrame();
            ImageProcessor processor2 = GameRuntime.imageProcessor;

            if (processor2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gxgl");
            }

            processor2.endFrame();
            CanvasRenderer scene = main.primaryScene;
            if (scene != null) {
                int nWidth = main.screenWidth;
                int nHeight = main.screenHeight;

                // The primary scene is resized to the host's screen size on every frame, not only
                // when that size changes.
                SceneResizeTask task = new SceneResizeTask(scene, nWidth, nHeight);
                ImageProcessor processor3 = GameRuntime.imageProcessor;
                if (processor3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gxgl");
                }
                processor3.resize(nWidth, nHeight, task);

                // On the GL thread, release the textures queued for deletion
                PictureManager draw = scene.getDrawManager();

                for (CanvasLayer canvasLayer : draw.canvases.values()) {
                    // The head entry is removed each pass, whether or not it is null. Null entries
                    // are dropped without a GL call.
                    while (canvasLayer.pendingTextures.size() > 0) {
                        ImageData data = canvasLayer.pendingTextures.get(0);
                        if (data != null) {
                            int[] texture = data.texture;
                            Intrinsics.checkNotNull(texture, "texture");
                            ImageProcessor processor4 = GameRuntime.imageProcessor;
                            if (processor4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("gxgl");
                            }
                            processor4.deleteTexture(texture);
                        }

                        canvasLayer.pendingTextures.remove(0);
                    }
                }

                // renderTree starts from a list that holds only the root picture, and the list is
                // cleared afterwards.
                ArrayList<Picture> onProgressList = new ArrayList<>();
                onProgressList.add(draw.rootPicture);
                draw.renderTree(onProgressList);
                onProgressList.clear();
            }

            scene = main.currentScene;
            // With no pending scene there is no counter to read, and none of the switches below
            // run. Counter values other than 0, 1 and 2 also change nothing.
            Integer nLast = scene != null ? scene.counter : null;
            // With counter 0, the pending scene redraws at screen size and is promoted to
            // primary. The old primary becomes secondary and is released further down in this same
            // frame.
            if (nLast != null && nLast == 0) {
                CanvasRenderer nextScene = main.currentScene;
                if (nextScene != null) {
                    nextScene.replayDraw(main.screenWidth, main.screenHeight);
                }

                main.secondaryScene = main.primaryScene;
                main.primaryScene = main.currentScene;
                main.currentScene = null;
            } else if (nLast != null && nLast == 1) {
                // Counter 1 promotes the pending scene, without a replay, once it reports empty.
                // Until then it is resized to screen size on every frame.
                CanvasRenderer nextScene = main.currentScene;
                if (nextScene != null && nextScene.isEmpty()) {
                    main.secondaryScene = main.primaryScene;
                    main.primaryScene = main.currentScene;
                    main.currentScene = null;
                } else {
                    nextScene = main.currentScene;
                    if (nextScene != null) {
                        int nWidth = main.screenWidth;
                        int nHeight = main.screenHeight;

                        SceneResizeTask task = new SceneResizeTask(nextScene, nWidth, nHeight);
                        ImageProcessor processor3 = GameRuntime.imageProcessor;
                        if (processor3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gxgl");
                        }
                        processor3.resize(nWidth, nHeight, task);
                    }
                }
            } else if (nLast != null && nLast == 2) {
                // Counter 2 promotes the pending scene as soon as the host is ready. If the host
                // is not ready, the scene is resized on each frame while it is not empty.
                if (main.ready) {
                    main.secondaryScene = main.primaryScene;
                    main.primaryScene = main.currentScene;
                    main.currentScene = null;
                } else {
                    scene = main.currentScene;
                    boolean bEmpty = scene != null && scene.isEmpty();
                    if (bEmpty) {
                        scene = main.primaryScene;
                        if (scene != null) {
                            // afterLoad is replaced with the no-op task after running, so later
                            // frames that reach this branch do not run the same work again.
                            scene.afterLoad.invoke();
                            scene.afterLoad = NoOpTask.INSTANCE;
                        }
                    } else {
                        CanvasRenderer nextScene = main.currentScene;
                        if (nextScene != null) {
                            int nWidth = main.screenWidth;
                            int nHeight = main.screenHeight;

                            SceneResizeTask task = new SceneResizeTask(nextScene, nWidth, nHeight);
                            ImageProcessor processor3 = GameRuntime.imageProcessor;
                            if (processor3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("gxgl");
                            }
                            processor3.resize(nWidth, nHeight, task);
                        }
                    }

                }
            }

            // A demoted scene's layer textures are deleted once on the GL thread and the scene is
            // dropped. Cached layers are skipped.
            scene = main.secondaryScene;
            // Because promotion happens earlier in onDrawFrame, a scene demoted this frame has its
            // textures freed before the frame ends.
            if (scene != null) {
                Iterable<CanvasLayer> iterableToDelete = scene.getDrawManager().canvases.values();
                Intrinsics.checkNotNullExpressionValue(iterableToDelete, "hashCanvas.values");

                ArrayList<CanvasLayer> aLayerTemp = new ArrayList<>();

                for (CanvasLayer it : iterableToDelete) {
                    // Layers marked cached keep their textures, which the demoted scene does not
                    // release.
                    if (!it.cached) {
                        aLayerTemp.add(it);
                    }
                }

                for (CanvasLayer value : aLayerTemp) {
                    ImageData data = value.imageData;
                    if (data != null) {
                        int[] texture = data.texture;

                        Intrinsics.checkNotNull(texture, "texture");
                        ImageProcessor processor4 = GameRuntime.imageProcessor;
                        if (processor4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gxgl");
                        }
                        processor4.deleteTexture(texture);
                    }
                }

                // Clearing the reference means the deletion runs at most once for each demoted
                // scene.
                main.secondaryScene = null;
            }

            // Set only at the very end, so RenderThread requests the next frame after every step
            // above has finished.
            frameReady = true;
        }

        @Override
        public final void onSurfaceCreated(GL10 gl10, EGLConfig config) {
            Intrinsics.checkNotNull(gl10, "gl10");
            Intrinsics.checkNotNull(config, "config");
            // One slot is reused; each glGetIntegerv overwrites values[0] before it is logged.
            int[] values = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS, values, 0);
            Log.i("GxSurfaceView", "image unit 1 : " + values[0]);
            GLES20.glGetIntegerv(GLES20.GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS, values, 0);
            Log.i("GxSurfaceView", "image unit 2 : " + values[0]);
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, values, 0);
            Log.i("GxSurfaceView", "image unit 3 : " + values[0]);
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, values, 0);
            Log.i("GxSurfaceView", "image unit 4 : " + values[0]);

            // The viewport is set from the view's size when the GL surface is created.
            // GameRuntime.imageProcessor must exist by then.
            int nWidth = GxSurfaceView.this.getWidth();
            int nHeight = GxSurfaceView.this.getHeight();
            ImageProcessor processor = GameRuntime.imageProcessor;
            if (processor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gxgl");
            }
            processor.setViewport(nWidth, nHeight);
        }

        @Override
        public final void onSurfaceChanged(GL10 gl10, int i, int i2) {
            // Size changes set no viewport here.
            Intrinsics.checkNotNull(gl10, "gl10");
        }
    }

    public final class RenderThread extends Thread {
        /**
         * Checked once per loop pass and before awaiting, so clearing it ends run after the
         * current pass.
         */
        public volatile boolean running;
        /** Set when run has returned. */
        public volatile boolean finished;
        /**
         * Read and written under lock in both run and resume.
         */
        public boolean paused;
        public final ReentrantLock lock;
        public final Condition pauseCondition;

        @Override
        public final void run() {
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setTextSize(30);

            // Request a frame about every frameDelayMs once the previous one is drawn
            while (running) {
                // Marks the start of this pass, so the wait for the previous frame counts toward
                // frameDelayMs.
                long time = System.currentTimeMillis();

                // Polls at 1 ms steps until the GL thread finishes its current onDrawFrame.
                while (!renderer.frameReady) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                requestRender();

                // The remaining time is start plus 16 minus now. From a start of 1000, now 1010
                // leaves a 6 ms sleep. At 1020 the result is negative and there is no sleep, so a
                // slow frame is followed by an immediate request.
                time += frameDelayMs;
                time -= System.currentTimeMillis();
                if (time > 0) {
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    lock.lock();
                    try {
                        // Blocks until resume clears paused and signals pauseCondition.
                        if (paused && running)
                            pauseCondition.await();
                    } finally {
                        lock.unlock();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            finished = true;
        }

        /**
         * The condition is created from this lock, so awaiting and signalling both need it held.
         * The thread is not started here.
         */
        public RenderThread() {
            this.running = true;
            this.lock = new ReentrantLock();
            this.pauseCondition = lock.newCondition();
        }
    }
}
