package platform;

import y4.a_2;

/**
 * The game's ad service (AdMobManager). Callers reach it through AdHolder under the short names
 * load / loadAd, show / showRewarded and start, which hand on to the methods below.
 */
public interface AdService {
    void pause();

    void destroy();

    void resume();

    /** Shows the loaded rewarded ad: onEarn runs when the reward is earned, onFail after a failed load. */
    void showRewardedAd(a_2<Object> onEarn, a_2<Object> onFail);

    void loadRewardedAd(String adId, a_2<Object> onLoaded, a_2<Object> onLoadFail);

    /** Adds the banner once. */
    void showBanner();

    default void load(String adId, a_2<Object> onLoaded, a_2<Object> onLoadFail) {
        loadRewardedAd(adId, onLoaded, onLoadFail);
    }

    default void loadAd(String adId, a_2<Object> onLoaded, a_2<Object> onLoadFail) {
        loadRewardedAd(adId, onLoaded, onLoadFail);
    }

    default void show(a_2<Object> onEarn, a_2<Object> onFail) {
        showRewardedAd(onEarn, onFail);
    }

    default void showRewarded(a_2<Object> onEarn, a_2<Object> onFail) {
        showRewardedAd(onEarn, onFail);
    }

    default void start() {
        showBanner();
    }
}
