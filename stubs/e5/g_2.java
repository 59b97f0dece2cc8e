// Stand-in for Kotlin's String.replace(old, new) (obfuscated as e5.g_2.h), handing on to
// kotlin.text.StringsKt.
package e5;

import kotlin.text.StringsKt;

public final class g_2 {
    private g_2() {
    }

    /** Replaces every occurrence of oldValue (case-sensitive). */
    public static String h(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
