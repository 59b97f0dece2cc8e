// Stand-in for the Google Mobile Ads SDK's RewardedAd (obfuscated l2.a_2): a(callback) sets the
// full screen content callback, b(activity, listener) shows the ad. v2.o4_2 implements it.
package l2;

import android.app.Activity;

import androidx.activity.result.d_2;

import b2.OnUserEarnedRewardListener;

public abstract class a_2 {
    public abstract void a(d_2 callback);

    public abstract void b(Activity activity, OnUserEarnedRewardListener listener);
}
