// Stand-in for Kotlin's arrayListOf(vararg) (obfuscated as s2.a_2.b), handing on to
// kotlin.collections.CollectionsKt.
package s2;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    private a_2() {
    }

    public static <T> ArrayList<T> b(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
