/*
 * Holds the engine's current PictureManager and the single RenderFunc given to every bound scene,
 * and swaps scenes in. Construction publishes its collaborators into global holders and records
 * the game start time. bindScene builds a new PictureManager that carries the old one's named
 * handles and gives it to the scene. It then runs the scene's onDraw, and only after that exposes
 * the scene through currentScene.
 */
package app.engine

import ads.AdHolder
import app.dynamite.ipc.DynamiteUtil
import app.engine2.ActivityBridge
import app.engine2.AdMobManager
import assets.AssetSource as AssetStore
import gl.ImageProcessor as GlRenderer
import core.GameLoop as SoundManager
import engine.render.CanvasRenderer as SceneNode
import engine.EngineHolder
import runtime.GameRuntime
import game.WeaponData
import picture.PictureManager
import java.util.Hashtable

/**
 * 引擎宿主 —— 持有 PictureManager 与 RenderFunc，并负责绑定场景。
 */
class SceneHost(
    w: Int, h: Int,
    gl: GlRenderer, rt: GameRuntime, rs: AssetStore,
    du: DynamiteUtil, sm: SoundManager, adb: AdMobManager,
    ab: ActivityBridge
) {
    // ── 渲染基础设施 ──
    lateinit var drawManager: PictureManager
        private set
    val render: RenderFunc = RenderFunc(this)
    private var screenW = w
    private var screenH = h
    @JvmField
    val screenWidth = w
    @JvmField
    val screenHeight = h

    // ── 场景引用 ──
    @JvmField
    var primaryScene: SceneNode? = null
    @JvmField
    var secondaryScene: SceneNode? = null
    // The pending scene: written by the scene-loading thread, read by the frame.
    @JvmField
    @Volatile
    var currentScene: SceneNode? = null
    @JvmField
    @Volatile
    var ready = false

    /**
     * The collaborators go into global holders, not fields, so other code reaches them through
     * GameRuntime, EngineHolder, WeaponData and AdHolder.
     */
    init {
        GameRuntime.imageProcessor = gl
        drawManager = PictureManager(w, h)
        EngineHolder.runtime = rt
        WeaponData.assetSource = rs
        EngineHolder.dynamiteUtil = du
        GameRuntime.instance = sm
        AdHolder.adService = adb
        WeaponData.activityBridge = ab
        AdHolder.gameStartTime = System.currentTimeMillis()
    }

    /**
     * 绑定场景：新建 PictureManager，复制当前的句柄表与节点，
     * 交给场景后立即调用其 onDraw。
     */
    fun bindScene(scene: SceneNode) {
        val dm = PictureManager(screenW, screenH)

        // 复制句柄表与对应节点
        val old = drawManager
        // The handle table is cloned and the clone is iterated. genTick carries over, so the new
        // manager's counter continues from the old value. Only nodes reachable from a named handle
        // are copied.
        val cl = old.handles.clone() as Hashtable<String, Long>
        dm.genTick = old.genTick
        val it = cl.keys.iterator()
        while (it.hasNext()) {
            val k = it.next()
            val id = cl[k]!!
            val node = old.nodes[id]
            dm.handles[k] = id
            dm.nodes[id] = node
        }
        cl.clear()

        drawManager = dm
        scene.dm = dm
        scene.render = render
        scene.onDraw(scene.dm, screenW, screenH)
        // currentScene is volatile and is set last, so a thread reading it sees the scene only
        // after onDraw has finished.
        currentScene = scene
    }
}
