/*
 * Replays queued drawing commands for each canvas of a PictureManager into images, merges those
 * images into that canvas's result, and starts scene loading on a background thread. replayDraw
 * walks each canvas's drawPaths in order. Ops 1, 2 and 23 open a new target image, and the other
 * ops draw onto, adjust or apply effects to the current target. Afterwards the paths are cleared,
 * and the images go to GameRuntime.imageProcessor and are then recycled. load is guarded by
 * started, so only its first call starts a ShowSceneTask thread, which receives this renderer. The
 * property and function aliases near the end return the same drawManager, canvas or cache objects.
 */
package engine.render

import app.engine.ActivityAction
import decoder.ImageDecoder
import drawer.DrawerCache
import engine.EngineHolder
import runtime.GameRuntime
import geometry.DrawRect
import image.CanvasImage
import canvas.CanvasLayer
import functions.Callback
import java.util.Hashtable
import picture.DrawLayer
import picture.PathBuffer
import picture.PictureManager

abstract class CanvasRenderer {

    @JvmField
    var canvas: ActivityAction? = null
    /**
     * Being lateinit, reading it before assignment (here or through dm) makes isEmpty, replayDraw,
     * getManager and the aliases throw UninitializedPropertyAccessException.
     */
    lateinit var drawManager: PictureManager
    /**
     * Set by load and never cleared here, so every later load or changeScene call returns without
     * doing anything.
     */
    var started = false
    @JvmField
    var fastMode = false

    @JvmField
    var counter = 0

    @JvmField
    val drawBuffer = PathBuffer()

    @JvmField
    val cache = DrawerCache()

    @JvmField
    val layers = ArrayList<DrawLayer>()

    /**
     * Does nothing until load replaces it with the caller's callback, before the loader thread
     * starts.
     */
    @JvmField
    var afterLoad: Callback<Any> = NoOpTask.INSTANCE

    // true when no canvas has pending draw paths
    val isEmpty: Boolean
        get() {
            // A shallow clone of the table is iterated, so canvases added or removed meanwhile do
            // not disturb this loop; the CanvasLayer objects themselves are shared with the live
            // table.
            val canvases = drawManager.canvases.clone() as Hashtable<Long, CanvasLayer>
            for (canvas in canvases.values) {
                if (canvas.drawPaths.size > 0) {
                    return false
                }
            }
            return true
        }

    /**
     * For each canvas, this replays and then clears its queued paths, and a canvas with no paths
     * keeps its current result. Drawing ops act on g, the image most recently opened by op 1, 2 or
     * 23. If no image has been opened yet, g is the canvas's last leftover image. Paths that come
     * before any target exists are skipped.
     */
    fun replayDraw(screenX: Int, screenY: Int) {
        val canvases = drawManager.canvases.clone() as Hashtable<Long, CanvasLayer>
        for (canvas in canvases.values) {
            // This copy serves only the emptiness check; the loop below reads canvas.drawPaths
            // itself.
            val paths = canvas.drawPaths.clone() as ArrayList<CanvasLayer.DrawPath>
            if (paths.size != 0) {

                var g: CanvasImage? = if (canvas.images.count() > 0) {
                    canvas.images[canvas.images.count() - 1]
                } else {
                    null
                }

                // effect parameters, set by ops 83 and 84
                var value = 0f
                var mode = 0

                for (j in canvas.drawPaths.indices) {
                    val path = canvas.drawPaths[j]
                    val op = path.op

                    // Ops 1, 2 and 23 each make a new prepared image the target and add it to
                    // canvas.images. None of them matches a branch of the when below, though
                    // sizeFromImage still applies to them.
                    if (op == 1) {
                        if (g != null) {
                            canvas.images.add(g)
                        }
                        val w: Int = path.width
                        val h: Int = path.height
                        g = EngineHolder.instance.create(w, h)
                        g.prepare()
                        canvas.images.add(g)
                    } else if (op == 2) {
                        val name: String = path.name
                        g = EngineHolder.instance.createNamed(name)
                        g.prepare()
                        canvas.images.add(g)
                    } else if (op == 23) {
                        val name: String = path.name
                        val source = ImageDecoder.decode(name)
                        g = source
                        g.prepare()
                        canvas.images.add(g)
                    }
                    // Nothing can be drawn without a target, so such paths are simply dropped when
                    // drawPaths is cleared.
                    if (g == null) {
                        continue
                    }
                    // Writes the target's size into the path itself, so later reads of width and
                    // height, such as op 11's stretch or op 31's rectangle, use the image size.
                    if (path.sizeFromImage) {
                        path.width = g.width
                        path.height = g.height
                    }
                    when (path.op) {
                        11 -> {
                            // Op 11 draws a decoded image with its top-left at x,y. A width of 0
                            // keeps the source's own size; otherwise the image is stretched to
                            // width×height. An empty name draws nothing.
                            if (!path.name.equals("")) {
                                val source = ImageDecoder.decode(path.name)
                                if (path.width == 0) {
                                    g.drawFrom(source, DrawRect(path.x, path.y,
                                            source.width, source.height))
                                } else {
                                    g.drawFrom(source, DrawRect(path.x, path.y,
                                            path.x + path.width, path.y + path.height))
                                }
                            }
                        }
                        12 -> {
                        }
                        13, 14 -> {
                            // This moves on to the next path, not the next canvas.
                            if (path.name.isEmpty()) {
                                continue
                            }
                            // Op 13 decodes the named image and op 14 creates a named engine
                            // image; both are then sliced the same way.
                            val source = if (path.op == 13)
                                ImageDecoder.decode(path.name)
                            else
                                EngineHolder.instance.createNamed(path.name)

                            // 1: left/middle/right thirds, 2: top/middle/bottom thirds, 3: 3x3 grid
                            when (path.split) {
                                1 -> {
                                    // Side slices keep the source's aspect ratio at g's height. A
                                    // 90×30 source on a 200×60 target gives sideW = 60*90/3/30 =
                                    // 60, so slices land at 0–60, 60–140 and 140–200, and only the
                                    // middle one stretches. Integer division runs left to right.
                                    val sideW = g.height * source.width / 3 / source.height
                                    g.drawRegion(source, DrawRect(0, 0, source.width / 3, source.height),
                                            DrawRect(0, 0, sideW, g.height))
                                    g.drawRegion(source, DrawRect(source.width / 3, 0, source.width * 2 / 3, source.height),
                                            DrawRect(sideW, 0, g.width - sideW, g.height))
                                    g.drawRegion(source, DrawRect(source.width * 2 / 3, 0, source.width, source.height),
                                            DrawRect(g.width - sideW, 0, g.width, g.height))
                                }
                                2 -> {
                                    // This is split 1 turned sideways: a 30×90 source on a 60×200
                                    // target gives sideH = 60*90/3/30 = 60.
                                    val sideH = g.width * source.height / 3 / source.width
                                    g.drawRegion(source, DrawRect(0, 0, source.width, source.height / 3),
                                            DrawRect(0, 0, g.width, sideH))
                                    g.drawRegion(source, DrawRect(0, source.height / 3, source.width, source.height * 2 / 3),
                                            DrawRect(0, sideH, g.width, g.height - sideH))
                                    g.drawRegion(source, DrawRect(0, source.height * 2 / 3, source.width, source.height),
                                            DrawRect(0, g.height - sideH, g.width, g.height))
                                }
                                3 -> {
                                    // Corner cells are a third of the source scaled by path.scale.
                                    // With a 30×30 source, scale 2 and a 100×50 target: zoomW =
                                    // zoomH = 20, right = 80 and bottom = 30. The corners stay
                                    // 20×20, edges stretch along one axis and the centre along
                                    // both.
                                    val zoomW = source.width * path.scale / 3
                                    val zoomH = source.height * path.scale / 3
                                    val dw = g.width.toFloat()
                                    val dh = g.height.toFloat()
                                    val right = dw - zoomW
                                    val bottom = dh - zoomH
                                    g.drawRegion(source, DrawRect(0, 0, source.width / 3, source.height / 3),
                                            DrawRect(0f, 0f, zoomW, zoomH))
                                    g.drawRegion(source, DrawRect(source.width / 3, 0, source.width * 2 / 3, source.height / 3),
                                            DrawRect(zoomW, 0f, right, zoomH))
                                    g.drawRegion(source, DrawRect(source.width * 2 / 3, 0, source.width, source.height / 3),
                                            DrawRect(right, 0f, dw, zoomH))
                                    g.drawRegion(source, DrawRect(0, source.height / 3, source.width / 3, source.height * 2 / 3),
                                            DrawRect(0f, zoomH, zoomW, bottom))
                                    g.drawRegion(source, DrawRect(source.width / 3, source.height / 3, source.width * 2 / 3, source.height * 2 / 3),
                                            DrawRect(zoomW, zoomH, right, bottom))
                                    g.drawRegion(source, DrawRect(source.width * 2 / 3, source.height / 3, source.width, source.height * 2 / 3),
                                            DrawRect(right, zoomH, dw, bottom))
                                    g.drawRegion(source, DrawRect(0, source.height * 2 / 3, source.width / 3, source.height),
                                            DrawRect(0f, bottom, zoomW, dh))
                                    g.drawRegion(source, DrawRect(source.width / 3, source.height * 2 / 3, source.width * 2 / 3, source.height),
                                            DrawRect(zoomW, bottom, right, dh))
                                    g.drawRegion(source, DrawRect(source.width * 2 / 3, source.height * 2 / 3, source.width, source.height),
                                            DrawRect(right, bottom, dw, dh))
                                }
                            }
                        }
                        21 -> g.setAlpha(path.arg)
                        31 -> {
                            g.fillRect(DrawRect(path.x, path.y, path.x + path.width, path.y + path.height))
                        }
                        32 -> {
                            g.strokeRect(DrawRect(path.x.toFloat(), path.y.toFloat(), (path.x + path.width).toFloat(), (path.y + path.height).toFloat()))
                        }
                        41 -> {
                            // The effect area starts at x,y and spans the whole target size, not
                            // path.width and height. Mode and value come from the most recent 83
                            // and 84.
                            g.applyEffect(path.name,
                                    DrawRect(path.x, path.y, path.x + g.width, path.y + g.height),
                                    mode, value)
                        }
                        42 -> {
                            g.applyEffectScaled(
                                    path.name,
                                    DrawRect(path.x, path.y, path.x + g.width, path.y + g.height),
                                    mode, value, path.arg, path.scale)
                        }
                        // Op 81 passes scale truncated to an int. Op 82 passes the target height
                        // times scale, so height 50 and scale 0.5 give 25.
                        81 -> g.transform(path.scale.toInt())
                        82 -> g.transform((g.height * path.scale).toInt())
                        // Mode and value start at 0 for each canvas and persist across its paths,
                        // so 83 and 84 must come before the 41 or 42 they configure, within the
                        // same canvas's list.
                        83 -> mode = path.mode
                        84 -> value = path.scale
                        85 -> g.setOpacity(path.arg)
                        90 -> g.reset()
                        112 -> g.flush()
                        900 -> {
                            g.release()
                        }
                    }
                }
                // Every path is consumed whether or not it drew anything, so the next call replays
                // only newly queued paths.
                canvas.drawPaths.clear()
                if (canvas.images.size == 0) {
                    continue
                }
                val oldImage = canvas.result
                // The replaced result is kept in previous rather than dropped.
                canvas.result = GameRuntime.imageProcessor.process(canvas.images, canvas.flag)
                if (oldImage != null) {
                    canvas.previous.add(oldImage)
                }
                // Images are recycled only after being passed to process. Clearing the list leaves
                // the next replay with no leftover target.
                for (g in canvas.images) {
                    g.recycle()
                }
                canvas.images.clear()
            }
        }
    }

    fun getManager(): PictureManager {
        return drawManager
    }

    abstract fun onDraw(manager: PictureManager, x: Int, y: Int)

    /**
     * afterLoad is stored before the thread starts, and Thread.start makes earlier writes visible
     * to the task. stageIndex goes to ShowSceneTask unchanged.
     */
    fun load(scene: LayoutScene?, stageIndex: Int, afterLoad: Callback<Any>) {
        if (started) {
            return
        }
        this.afterLoad = afterLoad
        started = true
        fastMode = stageIndex == 0 || stageIndex == 1
        val t = Thread(ShowSceneTask(scene, stageIndex, this))
        t.start()
    }

    /**
     * onPrepare and onProgress have empty bodies, so a subclass overrides only the hooks it needs;
     * onDraw alone must be implemented.
     */
    open fun onPrepare() {}

    // ---- other names callers use ----

    /** The scene's PictureManager (SceneHost sets it as dm). */
    var dm: PictureManager
        get() = drawManager
        set(value) {
            drawManager = value
        }

    /** The host's ActivityAction (SceneHost sets it as render). */
    var render: ActivityAction?
        get() = canvas
        set(value) {
            canvas = value
        }

    /** The drawer cache. */
    val owner: DrawerCache
        get() = cache
    /**
     * owner, effects and currentOwner() all return the single cache instance, and none of them
     * creates a new cache.
     */
    val effects: DrawerCache
        get() = cache

    fun currentOwner(): DrawerCache = cache

    /**
     * pictureLayer and activePictureLayer both return drawManager; there is no separate active
     * layer.
     */
    fun pictureLayer(): PictureManager = drawManager

    fun activePictureLayer(): PictureManager = drawManager

    /**
     * Loads scene on its own thread and hands it to the host; status 0 shows it at once, 1 once its
     * canvases are drawn, 2 when the host is made ready (afterLoad runs when it is drawn).
     */
    fun changeScene(scene: LayoutScene?, status: Int, afterLoad: Callback<Any>) = load(scene, status, afterLoad)

    /**
     * Adapts a Kotlin lambda into a Callback and goes through the same load, so the started guard
     * applies here as well.
     */
    fun changeScene(scene: LayoutScene?, status: Int, afterLoad: () -> Any?) = load(scene, status, Callback { afterLoad() })

    open fun onProgress(type: Int, pictureId: Long) {}
}
