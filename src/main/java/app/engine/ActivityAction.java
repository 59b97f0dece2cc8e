package app.engine;

import engine.render.CanvasRenderer;

/**
 * What a scene asks of its host (SceneHost's RenderFunc): show a newly loaded scene, and let a
 * waiting status-2 scene take over (activate, also called invoke).
 */
public interface ActivityAction {
    void onStageChanged(CanvasRenderer scene, int status);

    void activate();

    default void invoke() {
        activate();
    }
}
