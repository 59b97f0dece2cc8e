// Stand-in for Play services' IObjectWrapper as the Dynamite loader returns it; Stub.asInterface
// turns the answered binder into a handle (null stays null).
package remote;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteHandle extends IInterface {
    final class Stub {
        public static RemoteHandle asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(RemoteHandle.class.getName());
            return local instanceof RemoteHandle ? (RemoteHandle) local : () -> binder;
        }
    }
}
