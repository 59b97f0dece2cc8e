/*
 * Checks that SignatureVerifier.isGoogleSigned accepts a package signed once with the known
 * certificate and rejects an unknown certificate, the known one twice and no signatures.
 */
package signature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J33: a package signed with a known certificate passes, others do not. */
@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {
    /**
     * Wraps each certificate in a Signature, keeping argument order.
     */
    private static PackageInfo signedWith(byte[]... certificates) {
        PackageInfo info = new PackageInfo();
        info.signatures = new Signature[certificates.length];
        for (int i = 0; i < certificates.length; i++) info.signatures[i] = new Signature(certificates[i]);
        return info;
    }

    @Test
    public void onlyKnownSingleSignaturesPass() {
        byte[] known = CertificateConstants.SECONDARY.getCertificateBytes();
        assertTrue(SignatureVerifier.isGoogleSigned(signedWith(known)));
        assertFalse(SignatureVerifier.isGoogleSigned(signedWith(GoogleCertificate.stringToBytes("some other developer's certificate"))));
        // Two signatures fail even when both are known.
        assertFalse(SignatureVerifier.isGoogleSigned(signedWith(known, known)));
        // A new PackageInfo has a null signatures array.
        assertFalse(SignatureVerifier.isGoogleSigned(new PackageInfo()));
    }
}
