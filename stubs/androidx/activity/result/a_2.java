// Stand-in for R8-outlined helpers (obfuscated as androidx.activity.result.a_2): a StringBuilder
// started with a string, and the scale-about-a-point step (a - b) * c + d.
package androidx.activity.result;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder f(String start) {
        return new StringBuilder(start);
    }

    public static float d(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
