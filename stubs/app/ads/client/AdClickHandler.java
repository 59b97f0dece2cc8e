// Stand-in for the Google Mobile Ads SDK's click listener that AdClickListenerStub forwards to.
package app.ads.client;

public interface AdClickHandler {
    void onAdClicked();
}
