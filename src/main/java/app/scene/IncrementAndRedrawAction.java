/*
 * Callback that advances the screen's phase by one and then calls updateStageState, so the update
 * already sees the new phase.
 */
package app.scene;

import functions.Callback;
import picture.PictureManager;

public final class IncrementAndRedrawAction implements Callback<Object> {
    public final BattleScreen owner;
    public final PictureManager canvas;

    @Override
    public void invoke() {
        BattleScreen battleScreen = owner;
        battleScreen.phase++;
        battleScreen.updateStageState(canvas);
    }

    public IncrementAndRedrawAction(BattleScreen battleScreen, PictureManager pictureManager) {
        this.owner = battleScreen;
        this.canvas = pictureManager;
    }
}
