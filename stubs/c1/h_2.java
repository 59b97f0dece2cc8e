// Stand-in for WorkManager's Logger (obfuscated c1.h_2): e(tag) = the tag with WorkManager's prefix.
package c1;

public final class h_2 {
    public static String e(String tag) {
        return "WM-" + tag;
    }
}
