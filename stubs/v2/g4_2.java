// Stand-in for the Google Mobile Ads SDK's rewarded ad service (obfuscated v2.g4_2): v0 sends a load
// request; the answer arrives later on the main looper. Loads succeed unless a test calls
// setLoadError(message); setLoadError(null) makes them succeed again.
package v2;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.ads.client.u1_2;

public final class g4_2 {
    private static volatile String loadError;

    public static void setLoadError(String message) {
        loadError = message;
    }

    public void v0(u1_2 request, p4_2 callback) throws RemoteException {
        final String error = loadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) callback.onLoaded();
            else callback.onFailed(error);
        });
    }
}
