/*
 * Client-side BaseProxy for the lite SDK info interface that adds no calls.
 */
package app.ads.client;

import android.os.IBinder;

import ads.BaseProxy;

public final class LiteSdkInfoProxy extends BaseProxy implements LiteSdkInfo {
    public LiteSdkInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }
}
