// Stand-in for Kotlin's arrayListOf(vararg) under the readable name collect.ListUtils (the same thing as
// s2.a_2.b), handing on to kotlin.collections.CollectionsKt.
package collect;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> ArrayList<T> toArrayList(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
