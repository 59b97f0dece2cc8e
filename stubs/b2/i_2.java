// Stand-in for the Google Mobile Ads SDK's BaseAdView (obfuscated b2.i_2): a view group that takes an
// ad size, an ad unit id and a request. The stand-in has no network, so the banner stays empty.
package b2;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** loadAd: nothing is fetched. */
    public void a(e_2 request) {
    }
}
