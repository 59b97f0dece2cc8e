// Stand-in for the Google Mobile Ads SDK's kill switches (obfuscated v2.v_2); c() reads one. All are
// off, so initialization and rewarded loads run on the calling (UI) thread.
package v2;

public final class v_2 {
    public static final v_2 a = new v_2();
    public static final v_2 b = new v_2();
    public static final v_2 i = new v_2();

    public Object c() {
        return Boolean.FALSE;
    }
}
