// Stand-in for the Google Mobile Ads SDK's IAdClickListener binder interface.
package app.ads.client;

import android.os.IInterface;

public interface AdClickListener extends IInterface {
}
