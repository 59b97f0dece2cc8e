package app.scene;

import functions.Callback;
import runtime.LambdaBase;

/**
 * Callback that sets owner.active to true. It never clears the flag.
 */
public final class MarkVisibleAction extends LambdaBase implements Callback<Object> {
    public final BattleScreen owner;

    @Override
    public void invoke() {
        owner.active = true;
    }

    public MarkVisibleAction(BattleScreen battleScreen) {
        super();
        this.owner = battleScreen;
    }
}
