/*
 * Checks whether a package's signing certificate matches a known certificate. isGoogleSigned
 * returns false for null package info or signatures; otherwise findCertificate requires exactly
 * one signature, wraps it in a ByteCertificate and returns the first known entry equal to it, or
 * null.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import javax.annotation.Nullable;

public final class SignatureVerifier {
    @Nullable
    public static SignatureVerifier instance;

    public SignatureVerifier(Context context) {
        context.getApplicationContext();
    }

    @Nullable
    public static final GoogleCertificate findCertificate(PackageInfo packageInfo, GoogleCertificate... known) {
        if (packageInfo.signatures == null) {
            return null;
        } else if (packageInfo.signatures.length != 1) {
            // An empty signature array also ends here, since only a length of exactly 1 continues.
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        } else {
            GoogleCertificate certificate = new ByteCertificate(packageInfo.signatures[0].toByteArray());

            for (int i = 0; i < known.length; ++i) {
                // The known entry's equals runs, comparing the prefix hash and then the full
                // bytes.
                if (known[i].equals(certificate)) {
                    return known[i];
                }
            }
            return null;
        }
    }

    public static final boolean isGoogleSigned(PackageInfo packageInfo) {
        if (packageInfo != null && packageInfo.signatures != null) {
            return findCertificate(packageInfo, KnownSignatures.KNOWN) != null;
        } else {
            return false;
        }
    }
}
