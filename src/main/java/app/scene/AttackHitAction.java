/*
 * Deferred attack callback that makes the stored BattleScreen attack monsters from the hero's
 * position, drawing through the stored PictureManager and the screen's viewport.
 */
package app.scene;

import functions.Callback;
import picture.PictureManager;

public final class AttackHitAction implements Callback<Object> {
    public final BattleScreen owner;
    public final PictureManager canvas;

    @Override
    public void invoke() {
        BattleScreen battleScreen = owner;
        PictureManager pictureManager = this.canvas;
        // The position is read on each invoke, not when the callback was built.
        BattleScreen.Monster monster = battleScreen.hero;
        battleScreen.attackMonsters(pictureManager, battleScreen.viewport, monster.posX, monster.posY);
    }

    public AttackHitAction(BattleScreen battleScreen, PictureManager pictureManager) {
        this.owner = battleScreen;
        this.canvas = pictureManager;
    }
}
