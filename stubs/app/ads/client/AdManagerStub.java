// Stand-in for the Google Mobile Ads SDK's IAdManager stub base (app.ads.client), the calls an ad
// manager answers; LightweightAdStub implements them.
package app.ads.client;

import ads.VideoListener;
import wrapper.AdInfoHandle;
import wrapper.ObjectHandle;

/**
 * The SDK's stub is a Binder that turns transactions into these calls; this one is a plain
 * abstract class.
 */
public abstract class AdManagerStub {
    public abstract void destroy();

    public abstract AdSizeInfo getAdSizes();

    public abstract AdInfoHandle getAdInfo();

    public abstract String getMediationAdapterClassName();

    public abstract VideoController getVideoController();

    public abstract VideoOptions getVideoOptions();

    public abstract void loadAd(AdRequest request, LoadCallback loadCallback);

    public abstract void pause();

    public abstract void resume();

    public abstract void setAdClickListener(AdClickListenerStub listener);

    public abstract void setAdLoaderCallback(NoOpAdListener listener);

    public abstract void setAdSize(AdSizeInfo size);

    public abstract void setAppEventListener(AppEventListener listener);

    public abstract void setCallback(AdListener listener);

    public abstract void setContext(ObjectHandle context);

    public abstract void setFullScreenCallback(FullScreenCallbackWrapper fullScreenCallback);

    public abstract void setImmersiveMode(boolean z);

    public abstract void setManualImpressionsEnabled(boolean z);

    public abstract void setVideoListener(VideoListener listener);

    public abstract boolean tryLoadAd(AdRequest request);
}
