/*
 * Client-side binder proxy whose one call, onAdLeftApplication, writes the int 1 and sends it as
 * transaction code 2.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.BaseProxy;

public final class AdListenerProxy extends BaseProxy implements AdListener {

    public AdListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }

    @Override
    public final void onAdLeftApplication() {
        Parcel data = obtainParcel();
        data.writeInt(1);
        sendTransaction(data, 2);
    }
}
