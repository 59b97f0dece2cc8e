package app.engine

import engine.render.CanvasRenderer

/** The host's side of ActivityAction: binds loaded scenes and marks the host ready. */
class RenderFunc(private val host: SceneHost) : ActivityAction {
    override fun onStageChanged(scene: CanvasRenderer, status: Int) {
        host.bindScene(scene)
    }

    override fun activate() {
        host.ready = true
    }
}
