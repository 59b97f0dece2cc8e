// Stand-in for the Google Mobile Ads SDK's flag definitions (obfuscated v2.p_2): a(context) loads
// the flags; k = initialize on a background thread, l = load rewarded ads on a background thread.
package v2;

import android.content.Context;

public final class p_2 {
    public static final f_2 k = new f_2(Boolean.FALSE);
    public static final f_2 l = new f_2(Boolean.FALSE);

    public static void a(Context context) {
    }
}
