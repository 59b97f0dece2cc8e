/*
 * Serves rewarded ads and one banner through the AdService interface. Loading, showing and banner
 * setup run as tasks posted to the activity's UI thread. The load callback, show listener and
 * full-screen callback report back through this manager's shared fields rewardedAd, loadFailed and
 * showPending. A show asked for before the load finishes is remembered and carried out when the ad
 * arrives.
 */
package app.engine2;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.widget.FrameLayout;

import app.ads.client.a2_2;
import app.ads.client.b2_2;
import app.ads.client.c2_2;
import app.ads.client.d2_2;

import platform.AdService;

import v2.f_2;
import v2.p_2;
import v2.s1_2;
import v2.u4_2;
import v2.v_2;
import v2.y4_2;

import kotlin.jvm.functions.Function0;


public final class AdMobManager implements AdService {
    public final String TAG;
    public final Activity activity;
    /**
     * Cleared when a load starts, when it fails and when the ad goes full screen, so showing again
     * needs a new load.
     */
    public l2.a_2 rewardedAd;
    public boolean showPending;
    public boolean loadFailed;
    public Function0<Object> onEarn;
    public Function0<Object> onShowFail;
    public boolean bannerRequested;

    @Override
    public final void pause() {}

    @Override
    public final void destroy() {}

    @Override
    public final void resume() {}

    @Override
    public final void showRewardedAd(Function0<Object> onEarn, Function0<Object> onShowFail) {
        // Only the latest callbacks are kept, replacing those of any earlier show; the defaults
        // stay in place until the first call.
        this.onEarn = onEarn;
        this.onShowFail = onShowFail;
        this.activity.runOnUiThread(new ShowAdTask(this));
    }

    @Override
    public final void loadRewardedAd(String adId, Function0<Object> onLoaded, Function0<Object> onLoadFail) {
        // Clearing both before the task runs means a show that arrives while this load is in
        // flight is marked pending, rather than reusing an old ad or reporting an old failure.
        this.rewardedAd = null;
        this.loadFailed = false;
        this.activity.runOnUiThread(new RewardedAdLoadTask(this, adId, onLoadFail, onLoaded));
    }

    public final void showAd() {
        Log.d(this.TAG, "showAd " + this.rewardedAd);

        // Check ad ready
        l2.a_2 ad = this.rewardedAd;
        // Example: calling loadRewardedAd and then showRewardedAd before the load returns finds no
        // ad and loadFailed false, so showPending becomes true and the load callback shows the ad
        // when it arrives.
        boolean showPending = false;
        if (ad != null) {
            ad.b(this.activity, new RewardEarnedListener(this));
        } else {
            // Check ad load failed
            if (this.loadFailed) {
                this.onShowFail.invoke();
                return;
            }

            Log.d(this.TAG, "The rewarded ad wasn't ready yet.");
            showPending = true;
        }

        // Remember whether to show once loaded
        this.showPending = showPending;
    }

    @Override
    public final void showBanner() {
        // Only the first call builds and adds a banner; later calls return at once.
        if (this.bannerRequested) {
            return;
        }

        this.bannerRequested = true;

        b2.g_2 adview = new b2.g_2(this.activity);
        adview.setAdSize(b2.f_2.h);
        adview.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Set ad view properties
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 81;

        Activity activity = this.activity;
        NoOpInitListener noOpInitListener = new NoOpInitListener();

        d2_2 settingManager = d2_2.c();

        // Start the ads initialization only once
        boolean startInit = false;
        Object lock = settingManager.a;
        synchronized(lock) {
            if (settingManager.c) {
                settingManager.b.add(noOpInitListener);
            } else if (settingManager.d) {
                settingManager.b();
            } else {
                settingManager.c = true;
                settingManager.b.add(noOpInitListener);
                startInit = true;
            }
        }

        if (startInit) {
            if (activity == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }

            synchronized (settingManager.e) {
                try {
                    settingManager.a(activity);
                    settingManager.f.o0(new c2_2(settingManager));
                    settingManager.f.d0(new s1_2());
                    settingManager.g.getClass();
                    settingManager.g.getClass();
                } catch (RemoteException e) {
                    y4_2.f("MobileAdsSettingManager initialization failed", e);
                }

                p_2.a(activity);

                // These checks choose where initialization runs, as the log lines state: on a
                // background executor, on a second executor, or on the calling thread.
                if (((Boolean)v_2.a.c()) && (Boolean) f2.o_2.d.c.a(p_2.k)) {
                    y4_2.b("Initializing on bg thread");
                    u4_2.a.execute(new a2_2(settingManager, activity));
                } else if (((Boolean)v_2.b.c())) {
                    f_2 flag = p_2.k;
                    Boolean backgroundInit = (Boolean) f2.o_2.d.c.a(flag);
                    if (backgroundInit) {
                        u4_2.b.execute(new b2_2(settingManager, activity));
                    } else {
                        y4_2.b("Initializing on calling thread");
                        settingManager.e(activity);
                    }
                } else {
                    y4_2.b("Initializing on calling thread");
                    settingManager.e(activity);
                }
            }
        }

        b2.e_2.a_2 builder = new b2.e_2.a_2();
        b2.e_2 adRequest = new b2.e_2(builder);

        // Views may only be added on the UI thread, so attaching the banner and requesting its ad
        // is posted there.
        this.activity.runOnUiThread(new AddBannerTask(this, adview, params, adRequest));
    }

    public AdMobManager(Activity activity) {
        TAG = "Admob";
        this.activity = activity;
        this.onEarn = DefaultEarnCallback.instance;
        this.onShowFail = DefaultFailCallback.instance;
    }
}
