// Stand-in for the Google Mobile Ads SDK's IAdListener (app.ads.client). onAdFailedToLoad is told of
// a failed load; a remote listener (AdListenerProxy) is not told of it.
package app.ads.client;

import android.os.IInterface;

public interface AdListener extends IInterface {
    void onAdLeftApplication();

    default void onAdFailedToLoad(int errorCode) {
    }
}
