/*
 * Runnable that reports completion with an empty adapter status list to the owner's
 * InitializationListener, reading that listener at run time.
 */
package app.ads.client;

import android.os.RemoteException;

import java.util.Collections;

import ads.AdLogger;
import ads.InitializationListener;

public final class NotifyCompleteTask implements Runnable {
    public final MobileAdsInitStub owner;

    public NotifyCompleteTask(MobileAdsInitStub owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InitializationListener listener = this.owner.initListener;
        // With no listener set, there is nothing to notify.
        if(listener != null) {
            try {
                listener.onInitializationComplete(Collections.emptyList());
            }
            catch(RemoteException remoteException) {
                // A RemoteException is logged and swallowed, so the posting handler never sees it.
                AdLogger.logException("Could not notify onComplete event.", remoteException);
            }
        }
    }
}
