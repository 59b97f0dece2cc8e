// Stand-in for R8-outlined string concatenation helpers (obfuscated as androidx.appcompat.widget.x_2).
package androidx.appcompat.widget;

public final class x_2 {
    private x_2() {
    }

    public static String b(String prefix, int value) {
        return prefix + value;
    }

    public static String c(String prefix, String suffix) {
        return prefix + suffix;
    }
}
