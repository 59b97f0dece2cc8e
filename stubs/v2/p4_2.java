// Stand-in for the Google Mobile Ads SDK's rewarded load callback wrapper (obfuscated v2.p4_2): hands
// the answer of g4_2 on to the app's RewardedAdLoadCallback.
package v2;

public final class p4_2 {
    private final l2.b_2 callback;
    private final o4_2 ad;

    public p4_2(l2.b_2 callback, o4_2 ad) {
        this.callback = callback;
        this.ad = ad;
    }

    void onLoaded() {
        this.callback.m(this.ad);
    }

    void onFailed(String message) {
        this.callback.l(new b2.j_2(message));
    }
}
