// Stand-in for Kotlin's collection helpers (obfuscated as u4.e_2): r = List.first(), handing on to
// kotlin.collections.CollectionsKt.
package u4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class e_2 {
    private e_2() {
    }

    /** First element; NoSuchElementException when the list is empty. */
    public static <T> T r(List<? extends T> list) {
        return CollectionsKt.first(list);
    }
}
