// Stand-in for Play services' list of Google's signing certificates. The stand-in knows no real
// certificate: PRIMARY and SECONDARY are two fixed placeholder byte strings.
package signature;

public final class CertificateConstants {
    public static final GoogleCertificate PRIMARY = new ByteCertificate(GoogleCertificate.stringToBytes("stand-in primary signing certificate"));
    public static final GoogleCertificate SECONDARY = new ByteCertificate(GoogleCertificate.stringToBytes("stand-in secondary signing certificate"));
}
