// Stand-in for the Google Mobile Ads SDK's ad request parcel factory (obfuscated f3_2): the request
// data goes to the ad service as it is.
package app.ads.client;

import android.content.Context;

public final class f3_2 {
    public static u1_2 a(Context context, u1_2 request) {
        return request;
    }
}
