// Stand-in for the Google Mobile Ads SDK's ad size info; a type only.
package app.ads.client;

public interface AdSizeInfo {
}
