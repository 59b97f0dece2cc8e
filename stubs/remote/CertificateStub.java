// Stand-in for Play services' ICertData.Stub, the base class of GoogleCertificate.
package remote;

public abstract class CertificateStub implements CertificateData {
}
