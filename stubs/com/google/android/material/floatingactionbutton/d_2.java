// Stand-in for Material's FloatingActionButtonImpl (obfuscated d_2): r is the button, s its shadow
// delegate, b whether the minimum touch target is ensured; x, y, z, A, B, C are the state sets
// (pressed, hovered+focused, focused, hovered, enabled, any) and w the animators' interpolator.
// d(rect) gives the compat padding (the elevation on each side) and l() applies the padding.
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class d_2 {
    public static final TimeInterpolator w = new AccelerateDecelerateInterpolator();
    public static final int[] x = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] y = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] z = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] A = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] B = {android.R.attr.state_enabled};
    public static final int[] C = {};

    public final FloatingActionButton r;
    public final Object s;
    public boolean b;

    public d_2(FloatingActionButton button, FloatingActionButton.b_2 shadowViewDelegate) {
        this.r = button;
        this.s = shadowViewDelegate;
    }

    public abstract void f();

    public abstract void h(float elevation, float hovered, float pressed);

    public abstract float c();

    public abstract void j();

    public abstract void k();

    public abstract void g(int[] stateSet);

    public abstract void e();

    public void d(Rect rect) {
        int padding = (int) Math.ceil(c());
        rect.set(padding, padding, padding, padding);
    }

    public void l() {
        Rect rect = new Rect();
        d(rect);
        this.r.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
