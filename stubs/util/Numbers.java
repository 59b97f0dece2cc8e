// Stand-in for a Kotlin number-formatting helper under the readable name util.Numbers, handing on to
// app.dynamite.ipc.DynamiteUtil.formatCount (the same long -> compact String formatter).
package util;

import app.dynamite.ipc.DynamiteUtil;

public final class Numbers {
    private Numbers() {
    }

    public static String formatCount(long value) {
        return DynamiteUtil.formatCount(value);
    }
}
