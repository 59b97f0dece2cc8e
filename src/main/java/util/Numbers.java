package util;

import app.dynamite.ipc.DynamiteUtil;

/** The game's compact number format (DynamiteUtil.formatCount) for Java callers. */
public final class Numbers {
    private Numbers() {
    }

    public static String formatCount(long value) {
        return DynamiteUtil.formatCount(value);
    }
}
