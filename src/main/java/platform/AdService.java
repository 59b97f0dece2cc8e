package platform;

import kotlin.jvm.functions.Function0;

/**
 * The game's ad service (AdMobManager). Callers reach it through AdHolder under the short names
 * load / loadAd, show / showRewarded and start, which hand on to the methods below.
 */
public interface AdService {
    void pause();

    void destroy();

    void resume();

    /** Shows the loaded rewarded ad: onEarn runs when the reward is earned, onFail after a failed load. */
    void showRewardedAd(Function0<Object> onEarn, Function0<Object> onFail);

    void loadRewardedAd(String adId, Function0<Object> onLoaded, Function0<Object> onLoadFail);

    /** Adds the banner once. */
    void showBanner();

    default void load(String adId, Function0<Object> onLoaded, Function0<Object> onLoadFail) {
        loadRewardedAd(adId, onLoaded, onLoadFail);
    }

    default void loadAd(String adId, Function0<Object> onLoaded, Function0<Object> onLoadFail) {
        loadRewardedAd(adId, onLoaded, onLoadFail);
    }

    default void show(Function0<Object> onEarn, Function0<Object> onFail) {
        showRewardedAd(onEarn, onFail);
    }

    default void showRewarded(Function0<Object> onEarn, Function0<Object> onFail) {
        showRewardedAd(onEarn, onFail);
    }

    default void start() {
        showBanner();
    }
}
