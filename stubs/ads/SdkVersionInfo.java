// Stand-in for the Google Mobile Ads SDK's version info, built by SessionManager from two numbers.
package ads;

public final class SdkVersionInfo {
    public SdkVersionInfo(int major, int minor) {
    }
}
