package world;

import functions.Callback;

/** Shared callbacks of the battle field. */
public final class Callbacks {
    /** Nothing to do when the animation ends (looping walk cycles). */
    public static final Callback<Object> NONE = () -> { };

    private Callbacks() {
    }
}
