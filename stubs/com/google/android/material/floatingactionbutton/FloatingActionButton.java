// Stand-in for Material's FloatingActionButton as FabLollipopImpl uses it: a view with a size
// dimension and a compat-padding flag j; b_2 is its shadow delegate (this$0 = the button).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    /** Compat padding. */
    public boolean j;
    private final int sizeDimension;

    public FloatingActionButton(Context context, int sizeDimension) {
        super(context);
        this.sizeDimension = sizeDimension;
    }

    public int getSizeDimension() {
        return this.sizeDimension;
    }

    public static class b_2 {
        public final FloatingActionButton this$0;

        public b_2(FloatingActionButton button) {
            this.this$0 = button;
        }
    }
}
