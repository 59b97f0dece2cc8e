// Stand-in for the Google Mobile Ads SDK's IVideoLifecycleCallbacks binder interface.
package app.ads.client;

import android.os.IInterface;

public interface VideoLifecycleCallbacks extends IInterface {
}
