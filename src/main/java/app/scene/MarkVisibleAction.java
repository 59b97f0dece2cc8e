package app.scene;

import functions.Callback;

/**
 * Callback that sets owner.active to true. It never clears the flag.
 */
public final class MarkVisibleAction implements Callback<Object> {
    public final BattleScreen owner;

    @Override
    public void invoke() {
        owner.active = true;
    }

    public MarkVisibleAction(BattleScreen battleScreen) {
        this.owner = battleScreen;
    }
}
