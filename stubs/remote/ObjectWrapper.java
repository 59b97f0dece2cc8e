// Stand-in for Play services' IObjectWrapper as the Dynamite loader takes it: an object sent as a
// binder.
package remote;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
