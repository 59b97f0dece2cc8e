/*
 * Sets up a floating action button's elevation with a StateListAnimator on the view r held by the
 * d_2 base. h builds one AnimatorSet per state through createElevationAnimator, adds a resting set
 * that snaps elevation and animates translationZ back to 0, and installs it on the view. d fills
 * the shadow padding from the delegate's outer flag, b and the view's size, and isInvisible tests
 * the same two conditions.
 */
package fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;

public final class FabLollipopImpl extends d_2 {

    public FabLollipopImpl(FloatingActionButton view, FloatingActionButton.b_2 shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public final void f() {
        l();
        throw null;
    }

    @Override
    public final void h(float elevation, float hovered, float pressed) {
        int version = Build.VERSION.SDK_INT;
        StateListAnimator animator = new StateListAnimator();
        animator.addState(d_2.x, createElevationAnimator(elevation, pressed));
        animator.addState(d_2.y, createElevationAnimator(elevation, hovered));
        animator.addState(d_2.z, createElevationAnimator(elevation, hovered));
        animator.addState(d_2.A, createElevationAnimator(elevation, hovered));
        AnimatorSet resting = new AnimatorSet();
        ArrayList<Animator> resettingValues = new ArrayList();
        resettingValues.add(ObjectAnimator.ofFloat(r, "elevation", new float[]{elevation}).setDuration(0L));
        // On API 24 and below the resting set first animates from the current translationZ before
        // going to 0; the steps play one after another, 100 ms each.
        if (version <= 24) {
            resettingValues.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[]{r.getTranslationZ()}).setDuration(100L));
        }
        resettingValues.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[]{0.0F}).setDuration(100L));
        resting.playSequentially((Animator[]) resettingValues.toArray(new Animator[0]));
        resting.setInterpolator(d_2.w);
        animator.addState(d_2.B, resting);
        // State C drops both elevation and translationZ to 0.
        animator.addState(d_2.C, createElevationAnimator(0.0F, 0.0F));
        r.setStateListAnimator(animator);

        if (isInvisible()) {
            l();
            throw null;
        }
    }

    /**
     * Elevation jumps at once (0 ms) while translationZ animates over 100 ms, both started
     * together.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(r, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
        set.setInterpolator(d_2.w);
        return set;
    }


    @Override
    public final float c() {
        return r.getElevation();
    }

    @Override
    public final void j() {
        // no-op
    }

    @Override
    public final void k() {
    }

    @Override
    public final void g(int[] stateSet) {
        // no-op
    }

    @Override
    public final void e() {
        // no-op
    }

    @Override
    public final void d(Rect rect) {
        // When the delegate's outer object has j set, the base class computes the padding.
        if (((FloatingActionButton.b_2) s).this$0.j) {
            super.d(rect);
        } else if (b && r.getSizeDimension() < 0) {
            // With b set and a negative size dimension, each side gets half of its negation; -40
            // gives 20.
            int padding = (0 - r.getSizeDimension()) / 2;
            rect.set(padding, padding, padding, padding);
        } else {
            int padding = 0 / 2;
            rect.set(padding, padding, padding, padding);
        }
    }

    public final boolean isInvisible() {
        // True under the same conditions that make d skip the plain zero padding.
        return ((FloatingActionButton.b_2) s).this$0.j || b && r.getSizeDimension() < 0;
    }
}
