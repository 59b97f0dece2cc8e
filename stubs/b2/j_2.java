// Stand-in for the Google Mobile Ads SDK's LoadAdError (obfuscated b2.j_2); b is the message.
package b2;

public final class j_2 {
    public final String b;

    public j_2(String message) {
        this.b = message;
    }
}
