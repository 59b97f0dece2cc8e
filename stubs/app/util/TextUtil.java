// Stand-in for Kotlin's CharSequence.split(vararg delimiters) under the readable name app.util.TextUtil
// (the same thing as e5.i_2.m), handing on to kotlin.text.StringsKt. It keeps a trailing empty token:
// "1/2/" gives [1, 2, ""].
package app.util;

import java.util.List;

import kotlin.text.StringsKt;

public final class TextUtil {
    private TextUtil() {
    }

    public static List<String> split(String text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
