// Stand-in for Play services' Binder proxy base class (ads internal): the common Binder proxy base
// (binder.BaseProxy) under the ads names; obtainParcel starts a call with the descriptor,
// sendTransaction sends it and checks the reply for an exception.
package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseProxy extends binder.BaseProxy {
    public BaseProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    public Parcel obtainParcel() {
        return obtainRequest();
    }

    public void sendTransaction(Parcel data, int code) {
        try {
            sendRequest(data, code).recycle();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
