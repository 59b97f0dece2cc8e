// Stand-in for Kotlin's List.first() under the readable name collection.Lists (the same thing as u4.e_2.r),
// handing on to kotlin.collections.CollectionsKt.
package collection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    /** First element; NoSuchElementException when the list is empty. */
    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }
}
