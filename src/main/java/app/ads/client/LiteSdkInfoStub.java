/*
 * Server side of the lite SDK info interface: asInterface turns a binder into a LiteSdkInfo, and
 * onTransact answers code 1 with the version parcelable and code 2 with the adapter creator
 * interface, both supplied by subclass methods.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.AdapterCreator;
import ads.BaseStub;
import ads.ParcelHelper;

public abstract class LiteSdkInfoStub extends BaseStub implements LiteSdkInfo {
    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    /**
     * A null binder gives null, a binder in this process returns its own local object, and any
     * other binder is wrapped in a new LiteSdkInfoProxy.
     */
    public static LiteSdkInfo asInterface(IBinder binder) {
        if(binder == null) {
            return null;
        }

        IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if(iface instanceof LiteSdkInfo) {
            return (LiteSdkInfo)iface;
        }

        return new LiteSdkInfoProxy(binder);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch(code) {
            case 1: {
                LiteSdkVersion liteSdkVersion = this.getLiteSdkVersion();
                // writeNoException comes before the payload because the reader checks the
                // exception slot first.
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, liteSdkVersion);
                break;
            }
            case 2: {
                AdapterCreator adapterCreator = this.getAdapterCreator();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, adapterCreator);
                break;
            }
            default: {
                return false;
            }
        }

        return true;
    }
}
