package app.scene;

import functions.Callback;

public final class DisableAndNotifyAction implements Callback<Object> {
    public final BattleScreen owner;

    @Override
    public void invoke() {
        // Sets defeated first, then turns input off for all screens through the static call.
        owner.defeated = true;
        BattleScreen.setInputEnabled(false);
    }

    public DisableAndNotifyAction(BattleScreen battleScreen) {
        this.owner = battleScreen;
    }
}
