// Stand-in for the Google Mobile Ads SDK's app event listener; a type only.
package app.ads.client;

public interface AppEventListener {
}
