// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (merged by R8 as
// androidx.activity.result.d_2): n() = ad showed full screen content, k() = ad dismissed.
package androidx.activity.result;

public abstract class d_2 {
    public void n() {
    }

    public void k() {
    }
}
