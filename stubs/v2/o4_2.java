// Stand-in for the Google Mobile Ads SDK's RewardedAd implementation (obfuscated v2.o4_2): a is its
// ad service (g4_2), b the context. A show runs on the main looper: showed, earned, dismissed.
package v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.d_2;

import b2.OnUserEarnedRewardListener;

public final class o4_2 extends l2.a_2 {
    public final g4_2 a;
    public final Context b;
    private d_2 callback;

    public o4_2(Context context, String adUnitId) {
        this.a = new g4_2();
        this.b = context;
    }

    @Override
    public void a(d_2 callback) {
        this.callback = callback;
    }

    @Override
    public void b(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.callback != null) this.callback.n();
            listener.onUserEarnedReward(null);
            if (this.callback != null) this.callback.k();
        });
    }
}
