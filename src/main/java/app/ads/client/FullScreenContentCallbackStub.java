/*
 * Binder stub that handles full-screen callback codes 1 to 5 and forwards codes 2 and 3 to the
 * wrapper's d_2 callback as n() and k(). It casts itself to FullScreenCallbackWrapper, so every
 * instance must be that subclass. Codes outside 1 to 5 return false.
 */
package app.ads.client;

import android.os.Parcel;

import ads.BaseStub;
import ads.ParcelHelper;

public abstract class FullScreenContentCallbackStub extends BaseStub implements FullScreenContentCallback {
    public FullScreenContentCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch(code) {
            case 1: {
                AdErrorParcel error = ParcelHelper.readParcelable(data, AdErrorParcel.CREATOR);
                ParcelHelper.ensureConsumed(data);
                FullScreenCallbackWrapper ref = (FullScreenCallbackWrapper) this;
                if(ref.callback != null) {
                    // getClass() throws NullPointerException when the read error is null while a
                    // callback is set.
                    error.getClass();
                }

                reply.writeNoException();
                return true;
            }
            case 2: {
                FullScreenCallbackWrapper ref = (FullScreenCallbackWrapper) this;
                if(ref.callback != null) {
                    ref.callback.n();
                }
                // Breaks to the shared writeNoException at the end instead of returning here.
                break;
            }
            case 3: {
                FullScreenCallbackWrapper ref = (FullScreenCallbackWrapper) this;
                if(ref.callback != null) {
                    ref.callback.k();
                }

                reply.writeNoException();
                return true;
            }
            // Codes 4 and 5 are acknowledged with no other action.
            case 4: {
                reply.writeNoException();
                return true;
            }
            case 5: {
                reply.writeNoException();
                return true;
            }
            default: {
                return false;
            }
        }

        reply.writeNoException();
        return true;
    }
}
