/*
 * Binder stub that answers transaction code 1 by calling onAdClicked on the wrapped handler; any
 * other code returns false.
 */
package app.ads.client;

import android.os.Parcel;

import ads.BaseStub;

public final class AdClickListenerStub extends BaseStub implements AdClickListener {
    public final AdClickHandler listener;

    public AdClickListenerStub(AdClickHandler handler) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.listener = handler;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Only code 1 is served, and it reads no arguments from data.
        if(code != 1) {
            return false;
        }

        this.listener.onAdClicked();
        reply.writeNoException();
        return true;
    }
}
