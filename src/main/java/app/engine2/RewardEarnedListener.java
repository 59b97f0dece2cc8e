package app.engine2;

/**
 * Passed to the ad when it is shown; tells the game, through the earn callback of the show, that
 * the reward was earned.
 */
public final class RewardEarnedListener implements b2.OnUserEarnedRewardListener {
    public final AdMobManager owner;

    public RewardEarnedListener(AdMobManager adMobManager) {
        this.owner = adMobManager;
    }

    @Override
    public final void onUserEarnedReward(Object rewardItem) {
        this.owner.onEarn.invoke();
    }
}
