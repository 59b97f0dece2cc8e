// Stand-in for the Google Mobile Ads SDK's remote mediation banner callback (obfuscated v2.v2_2):
// c(code) = the load failed with that error code.
package v2;

import android.os.RemoteException;

public interface v2_2 {
    void c(int errorCode) throws RemoteException;
}
