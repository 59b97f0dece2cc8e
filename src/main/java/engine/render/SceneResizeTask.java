package engine.render;

import functions.Callback;

/**
 * 주어진 크기로 replayDraw 를 호출하는 태스크.
 */
public final class SceneResizeTask implements Callback<Object> {
    public final CanvasRenderer scene;
    public final int width;
    public final int height;

    /**
     * Size is fixed at construction; every invoke replays the draw with the same width and
     * height.
     */
    public SceneResizeTask(CanvasRenderer scene, int width, int height) {
        this.scene = scene;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke() {
        (this.scene).replayDraw( this.width, this.height);
    }
}
