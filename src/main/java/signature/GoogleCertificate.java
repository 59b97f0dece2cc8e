/*
 * Identifies a certificate by a hash of a 25-byte prefix and then by its full bytes. The
 * constructor rejects any prefix not exactly 25 bytes long and stores its Arrays.hashCode. equals
 * accepts any CertificateData, compares its getCertificateHash with that hash, then unwraps its
 * bytes and compares them with getCertificateBytes, which subclasses supply. A RemoteException
 * from the other side is logged and makes equals return false.
 */
package signature;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import remote.CertificateData;
import remote.CertificateStub;
import wrapper.ValueWrapper;

public abstract class GoogleCertificate extends CertificateStub {
    public final int hash;

    public GoogleCertificate(byte[] bytes) {
        // The certificate prefix must be exactly 25 bytes long.
        boolean validLength = bytes.length == 25;
        if (!validLength) {
            throw new IllegalArgumentException();
        } else {
            this.hash = Arrays.hashCode(bytes);
        }
    }

    public static byte[] stringToBytes(String str) {
        try {
            // Every Java platform must support ISO-8859-1, so the catch only converts the checked
            // exception into an error.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj instanceof CertificateData) {
            try {
                CertificateData other = (CertificateData) obj;
                // The stored hash is checked first, so the byte arrays are fetched and compared
                // only when the hashes match.
                if (other.getCertificateHash() != this.hash) {
                    return false;
                } else {
                    ValueWrapper wrapped = other.getWrappedBytes();
                    // An object that gives no wrapped bytes never equals this certificate.
                    if (wrapped == null) {
                        return false;
                    } else {
                        byte[] otherBytes = (byte[]) ValueWrapper.unwrap(wrapped);
                        return Arrays.equals(this.getCertificateBytes(), otherBytes);
                    }
                }
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final ValueWrapper getWrappedBytes() {
        byte[] bytes = this.getCertificateBytes();
        return new ValueWrapper<>(bytes);
    }

    @Override
    public final int getCertificateHash() {
        return this.hash;
    }
}
