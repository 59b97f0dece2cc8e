/*
 * Certificates that isGoogleSigned matches a package against, tried in this order.
 */
package signature;

public final class KnownSignatures {
    public static final GoogleCertificate[] KNOWN = {CertificateConstants.PRIMARY, CertificateConstants.SECONDARY};
}
