// Stand-in for the Google Mobile Ads SDK's CustomEventBannerListener, a CustomEventListener.
package adapters;

public interface BannerEventListener extends CustomEventListener {
}
