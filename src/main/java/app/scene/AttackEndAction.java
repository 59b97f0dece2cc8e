package app.scene;

import functions.Callback;

/**
 * Callback that sets owner.canAttack to true. It never clears the flag.
 */
public final class AttackEndAction implements Callback<Object> {
    public final BattleScreen owner;

    @Override
    public void invoke() {
        owner.canAttack = true;
    }

    public AttackEndAction(BattleScreen battleScreen) {
        this.owner = battleScreen;
    }
}
