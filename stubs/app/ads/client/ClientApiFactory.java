// Stand-in for a Google Mobile Ads SDK client factory, built by SessionManager.
package app.ads.client;

public final class ClientApiFactory {
}
