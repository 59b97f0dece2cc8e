package engine.render;

import functions.Callback;

/**
 * 현재 canvas(ActivityAction)의 activate 를 호출하는 Callback.
 */
public final class ActivityTask implements Callback<Object> {
    public final CanvasRenderer scene;

    /**
     * canvas is read when invoke runs, so the scene's current canvas is activated.
     */
    public ActivityTask(CanvasRenderer scene) {
        this.scene = scene;
    }

    @Override
    public final void invoke() {
        // 액티비티의 객체를 활성화시킨다.
        this.scene.canvas.activate();
    }
}
