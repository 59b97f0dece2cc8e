/*
 * Client-side BaseProxy for video lifecycle callbacks, created by VideoControllerStub when a
 * binder is not local.
 */
package app.ads.client;

import android.os.IBinder;

import ads.BaseProxy;

public final class VideoLifecycleCallbacksProxy extends BaseProxy implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }
}
