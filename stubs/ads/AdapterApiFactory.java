// Stand-in for a Google Mobile Ads SDK factory built by SessionManager.
package ads;

public final class AdapterApiFactory {
}
