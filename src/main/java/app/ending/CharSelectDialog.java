/*
 * Lets the player pick one of five heroes. A tap on a hero picture selects it and slides the
 * selector over it, but only if GameState.gamePart has reached that index; otherwise a toast is
 * shown. Cancel hides the dialog. OK saves selectedIndex as GameState.userCharNum, hides, and is
 * the only path that returns true.
 */
package app.ending;

import app.ui.menu.ScaleEffect;
import app.ui.menu.Toast2;
import ending.GameState;
import kotlin.jvm.internal.Intrinsics;
import localization.Strings;
import picture.PictureManager;
import layout.GxRect;
import tween.Tween;

public final class CharSelectDialog {
    /**
     * Picture id of the selector; moveSelector reads its bounds, so it must be set before any hero
     * is tapped.
     */
    public long selectorId = -1L;
    public ScaleEffect btnOk, btnCancel;
    public Toast2 toast;
    public long animationId = -1L;
    public boolean visible;
    /**
     * All five ids start at 0, so until real picture ids are stored, a click with id 0 matches
     * index 0.
     */
    public Long[] heroIds = new Long[] { 0L, 0L, 0L, 0L, 0L };
    /**
     * Starts at 0; OK stores whatever is selected, even if no hero was tapped.
     */
    public int selectedIndex;

    public final void hide(final PictureManager dm) {
        if (!visible) return;
        final Tween tween = new Tween();
        tween.scaleTo(1.0f, 0.5f, 400);
        tween.setRepeat(false);
        dm.addAnimation(animationId, tween, true);
        visible = false;
    }

    public final void moveSelector(final PictureManager dm, final int n) {
        // n indexes heroIds, so it must be 0 to 4.
        final GxRect pictureBounds = dm.getPictureBounds(heroIds[n]);
        final GxRect pictureBounds2 = dm.getPictureBounds(selectorId);
        final float left = pictureBounds.left;
        // Centers the selector horizontally over the chosen hero.
        final float subtract = (pictureBounds.right - left) / 2.0f + left - (pictureBounds2.right - pictureBounds2.left) / 2.0f;
        final float top = pictureBounds2.top;
        final Tween tween = new Tween();
        // Example: a hero spanning 100 to 300 and a selector 60 wide give x = 200 - 30 = 170; the
        // selector keeps its current top.
        tween.moveTo(subtract, top, 0);
        dm.addAnimation(selectorId, tween, true);
    }

    public final boolean handleClick(final PictureManager dm, final long n) {
        for (int length = this.heroIds.length, i = 0; i < length; ++i) {
            // n is a primitive long, so the Long is unboxed and compared by value. The first
            // matching index wins.
            if (this.heroIds[i] == n) {
                final int gamePart = GameState.gamePart;
                // Example: gamePart 2 allows indices 0, 1 and 2; tapping index 3 or 4 shows the
                // toast instead.
                if (gamePart >= i) {
                    this.selectedIndex = i;
                    this.moveSelector(dm, i);
                    // A hero tap only changes the selection; the caller gets true only from OK.
                    return false;
                }
                final Toast2 toast = this.toast;
                if (toast != null) {
                    toast.show(dm, Strings.get("char_select_dialog_dont"));
                    return false;
                }
                Intrinsics.throwUninitializedPropertyAccessException("toast");
                throw null;
            }
        }
        final ScaleEffect btnCancel = this.btnCancel;
        if (btnCancel != null) {
            if (n == btnCancel.lastTick) {
                this.hide(dm);
            } else {
                final ScaleEffect btnOk = this.btnOk;
                if (btnOk != null) {
                    if (n == btnOk.lastTick) {
                        // The saved index is later read by StageScreen.drawHeroCard to pick the
                        // hero card.
                        GameState.userCharNum = this.selectedIndex;
                        GameState.instance.save();
                        this.hide(dm);
                        return true;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnOk");
                    throw null;
                }
            }
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnCancel");
        throw null;
    }
}
