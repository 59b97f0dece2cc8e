/*
 * Client-side BaseProxy for the video controller interface that adds no calls beyond its
 * constructor.
 */
package app.ads.client;

import android.os.IBinder;

import ads.BaseProxy;

public final class VideoControllerProxy extends BaseProxy implements VideoController {
    public VideoControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoController", 0);
    }
}
