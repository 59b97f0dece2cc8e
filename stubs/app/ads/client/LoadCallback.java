// Stand-in for a Google Mobile Ads SDK load callback; a type only.
package app.ads.client;

public interface LoadCallback {
}
