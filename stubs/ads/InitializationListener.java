// Stand-in for the Google Mobile Ads SDK's IInitializationListener: told when initialization is done,
// with the adapter statuses.
package ads;

import android.os.RemoteException;

import java.util.List;

public interface InitializationListener {
    void onInitializationComplete(List statuses) throws RemoteException;
}
