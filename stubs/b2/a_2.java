// Stand-in for the Google Mobile Ads SDK's AdError (obfuscated b2.a_2); a() is getCode().
package b2;

public class a_2 {
    private final int code;

    public a_2(int code) {
        this.code = code;
    }

    public int a() {
        return this.code;
    }
}
