package app.scene;

import functions.Callback;
import runtime.LambdaBase;

public final class DisableAndNotifyAction extends LambdaBase implements Callback<Object> {
    public final BattleScreen owner;

    @Override
    public void invoke() {
        // Sets the stage flag first, then turns input off for all screens through the static call.
        owner.shouldShowStage = true;
        BattleScreen.setInputEnabled(false);
    }

    public DisableAndNotifyAction(BattleScreen battleScreen) {
        super();
        this.owner = battleScreen;
    }
}
