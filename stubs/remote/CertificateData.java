// Stand-in for Play services' ICertData: a certificate's hash and its wrapped bytes.
package remote;

import android.os.RemoteException;

import wrapper.ValueWrapper;

public interface CertificateData {
    int getCertificateHash() throws RemoteException;

    ValueWrapper getWrappedBytes() throws RemoteException;
}
