/*
 * Certificate whose bytes come lazily from computeBytes and are cached through a WeakReference, so
 * the garbage collector may drop them and the next call computes them again.
 */
package signature;

import java.lang.ref.WeakReference;

public abstract class WeakCertificate extends GoogleCertificate {
    public static final WeakReference<byte[]> EMPTY = new WeakReference<>(null);
    public WeakReference<byte[]> cached = EMPTY;

    public WeakCertificate(byte[] bytes) {
        super(bytes);
    }

    public abstract byte[] computeBytes();

    @Override
    public final byte[] getCertificateBytes() {
        byte[] bytes;
        // Reading and refilling the cache under the instance lock stops two threads computing the
        // bytes at the same time.
        synchronized (this) {
            bytes = this.cached.get();
            if (bytes == null) {
                bytes = computeBytes();
                this.cached = new WeakReference<>(bytes);
            }
        }
        return bytes;
    }
}
