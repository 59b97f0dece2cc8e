/*
 * Sets or clears the keep-screen-on flag of the bridge activity's window; it runs on the UI
 * thread, where window changes must happen.
 */
package app.engine2;

import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class KeepScreenOnTask implements Runnable {
    public final boolean keepScreenOn;
    public final ActivityBridge owner;

    public KeepScreenOnTask(ActivityBridge owner) {
        // Every task built by this constructor sets the flag rather than clearing it.
        this.keepScreenOn = true;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Check flag
        boolean flag = this.keepScreenOn;
        ActivityBridge owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        // Change window flag
        if (flag) {
            // FLAG_KEEP_SCREEN_ON stays set until cleared.
            owner.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
