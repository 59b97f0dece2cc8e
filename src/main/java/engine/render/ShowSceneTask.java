package engine.render;

/**
 * 씬의 현재 인덱스를 지정하고 액티비티에 스테이지 변경을 알리는 Runnable.
 */
public final class ShowSceneTask implements Runnable {
    public final CanvasRenderer scene;
    public final int stageIndex;
    public final CanvasRenderer owner;

    /**
     * Takes a LayoutScene but stores it as a CanvasRenderer.
     */
    public ShowSceneTask(LayoutScene scene, int stageIndex, CanvasRenderer owner) {
        this.scene = scene;
        this.stageIndex = stageIndex;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // counter is set before onStageChanged, so the callback already sees the new stage index.
        CanvasRenderer scene = this.scene;
        int i = this.stageIndex;

        // 현재 화면 인덱스 설정
        scene.counter = i;
        // 화면 스테이지 변경 알림
        this.owner.canvas.onStageChanged(scene, i);
    }
}
