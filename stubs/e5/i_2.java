// Stand-in for Kotlin's CharSequence.split(vararg delimiters) (obfuscated as e5.i_2.m), handing on to
// kotlin.text.StringsKt. Like Kotlin's split it keeps a trailing empty token: "1/2/" gives [1, 2, ""].
package e5;

import java.util.List;

import kotlin.text.StringsKt;

public final class i_2 {
    private i_2() {
    }

    public static List<String> m(String text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
