// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback (obfuscated l2.b_2):
// l = onAdFailedToLoad, m = onAdLoaded (the loaded RewardedAd).
package l2;

public abstract class b_2 {
    public abstract void l(b2.j_2 error);

    public abstract void m(Object rewardedAd);
}
