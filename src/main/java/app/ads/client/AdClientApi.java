/*
 * Binder interface of factory calls, each taking the caller's context as an ObjectHandle and
 * returning a new manager, builder, overlay or settings object; several also take an
 * AdapterCreator, and the ad-manager calls add a size and a unit id.
 */
package app.ads.client;

import android.os.IInterface;

import ads.AdOverlayApi;
import ads.AdapterCreator;
import ads.BannerAdManagerApi;
import ads.MobileAdsSettingsApi;
import wrapper.ObjectHandle;

public interface AdClientApi extends IInterface {
    AdManagerHandle createAdManager(ObjectHandle context, String adType, AdapterCreator creator);

    AdLoaderBuilder createAdLoaderBuilder(ObjectHandle context);

    AdManager createInterstitial(ObjectHandle context, AdSizeInfo size, String unitId);

    AdManager createRewardedAd(ObjectHandle context, AdSizeInfo size, String unitId, AdapterCreator creator);

    BannerAdManagerApi createBannerAdManager(ObjectHandle context, String adType, AdapterCreator creator);

    AdOverlayApi createAdOverlay(ObjectHandle context, AdapterCreator creator);

    AdManager createRewardedInterstitial(ObjectHandle context, AdSizeInfo size, String unitId, AdapterCreator creator);

    InterstitialAdApi createInterstitialAd(ObjectHandle context, AdapterCreator creator);

    /**
     * Takes only the context, unlike the creation calls that also need an AdapterCreator.
     */
    MobileAdsSettingsApi getMobileAdsSettings(ObjectHandle context);
}
