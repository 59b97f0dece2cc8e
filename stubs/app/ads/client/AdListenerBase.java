// Stand-in for the Google Mobile Ads SDK's ad listener base class.
package app.ads.client;

public abstract class AdListenerBase {
}
