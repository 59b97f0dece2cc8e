// Stand-in for the Google Mobile Ads SDK's IAdapterCreator binder interface.
package ads;

import android.os.IInterface;

public interface AdapterCreator extends IInterface {
}
