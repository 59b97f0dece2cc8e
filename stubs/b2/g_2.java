// Stand-in for the Google Mobile Ads SDK's AdView (obfuscated b2.g_2), the banner view.
package b2;

import android.content.Context;

public final class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
