/*
 * Certificate holding a full byte array: its first 25 bytes feed the base hash, and equals
 * compares the whole array.
 */
package signature;

import java.util.Arrays;

public final class ByteCertificate extends GoogleCertificate {
    public final byte[] bytes;

    public ByteCertificate(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return this.bytes;
    }
}
