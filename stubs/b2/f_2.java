// Stand-in for the Google Mobile Ads SDK's AdSize (obfuscated b2.f_2); the game uses one constant, h.
package b2;

public final class f_2 {
    public static final f_2 h = new f_2();
}
