// Stand-in for the Google Mobile Ads SDK's MediationAdLoadCallback (obfuscated i2.d_2): a(error) =
// onFailure.
package i2;

public interface d_2 {
    void a(b2.a_2 error);
}
