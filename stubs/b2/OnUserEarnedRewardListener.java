// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener, handed to RewardedAd.show
// (l2.a_2.b); the ad calls it when the user has earned the reward.
package b2;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(Object rewardItem);
}
