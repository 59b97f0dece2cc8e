package app.engine2;

/**
 * Passed to the ad when it is shown; it holds only its owning manager.
 */
public final class RewardEarnedListener {
    public final AdMobManager owner;

    public RewardEarnedListener(AdMobManager adMobManager) {
        this.owner = adMobManager;
    }
}
