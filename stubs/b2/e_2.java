// Stand-in for the Google Mobile Ads SDK's AdRequest (obfuscated b2.e_2) and its Builder (a_2).
package b2;

import app.ads.client.u1_2;

public final class e_2 {
    /** The request data handed to the ad (internal type u1_2). */
    public final u1_2 a;

    public e_2(a_2 builder) {
        this.a = new u1_2();
    }

    public static final class a_2 {
    }
}
