/*
 * Ad manager whose methods do nothing or return null, except that it keeps the AdListener passed
 * to setCallback and makes every tryLoadAd fail. A failing load logs a message, posts an
 * AdLoadFailedTask to ThreadUtils.handler and returns false, so the caller sees false before the
 * posted task runs.
 */
package app.ads.client;

import ads.AdLogger;
import ads.ThreadUtils;
import ads.VideoListener;
import wrapper.AdInfoHandle;
import wrapper.ObjectHandle;

public final class LightweightAdStub extends AdManagerStub {
    /**
     * Holds the last listener passed to setCallback, or null if none was set.
     */
    public AdListener callback;

    @Override
    public final void destroy() {
    }

    @Override
    public final AdSizeInfo getAdSizes() {
        // Returns null, as every getter in this class does, so callers must handle a missing size,
        // info, adapter name, controller and options.
        return null;
    }

    @Override
    public final AdInfoHandle getAdInfo() {
        return null;
    }

    @Override
    public final String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public final VideoController getVideoController() {
        return null;
    }

    @Override
    public final VideoOptions getVideoOptions() {
        return null;
    }

    @Override
    public final void loadAd(AdRequest request, LoadCallback loadCallback) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void setAdClickListener(AdClickListenerStub listener) {
    }

    @Override
    public final void setAdLoaderCallback(NoOpAdListener listener) {
    }

    @Override
    public final void setAdSize(AdSizeInfo size) {
    }

    @Override
    public final void setAppEventListener(AppEventListener listener) {
    }

    @Override
    public final void setCallback(AdListener listener) {
        this.callback = listener;
    }

    @Override
    public final void setContext(ObjectHandle context) {
    }

    @Override
    public final void setFullScreenCallback(FullScreenCallbackWrapper fullScreenCallback) {
    }

    @Override
    public final void setImmersiveMode(boolean z) {
    }

    @Override
    public final void setManualImpressionsEnabled(boolean z) {
    }

    @Override
    public final void setVideoListener(VideoListener listener) {
    }

    @Override
    public final boolean tryLoadAd(AdRequest request) {
        AdLogger.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Posting defers the failure to the handler's thread, after this method has already
        // returned false; the task receives this object.
        ThreadUtils.handler.post(new AdLoadFailedTask(this));
        return false;
    }
}
