/*
 * Stacks items one after another in a scrollable strip and can auto-scroll it. initScroll must run
 * first: it copies the container bounds, creates a content picture at the origin parented to the
 * container, sets initialized so items stack vertically, and points a new ScrollManager at
 * container and content. updateScrollPosition reparents each item into the content, places it at
 * the running location plus its gap, advances location, grows the content and sets maxScroll to
 * how far the content overflows the container. onEvent forwards touches to the ScrollManager, and
 * while scrolling is set, onFrame slides the content up until it reaches -maxScroll.
 */
package app.ui.menu;

import ads.AdHolder;
import kotlin.jvm.internal.Intrinsics;
import tween.Tween;
import drawer.GxDrawer;
import layout.GxRect;
import layout.ScrollManager;
import picture.PictureManager;

public final class ScrollEffect implements GxDrawer {
    public long startId = -1;
    public long endId = -1;
    public long contentId = -1;
    public ScrollManager scrollManager;

    public float spacing;
    public float location;
    public boolean initialized;
    public boolean scrolling;

    public GxRect rectLocation;

    /**
     * Keeps containerId in endId and its bounds in rectLocation, which updateScrollPosition later
     * uses for cross-axis alignment.
     */
    public static void initScroll(ScrollEffect effect, PictureManager dm, long containerId) {
        GxRect bounds = new GxRect(dm.getPictureBounds(containerId));
        effect.startId = -1;
        effect.endId = containerId;
        effect.rectLocation = bounds;
        effect.spacing = 0.0F;
        effect.initialized = true;
        effect.scrollManager = new ScrollManager(true);
        GxRect contentBounds = new GxRect(bounds);
        contentBounds.moveTo(0.0F, 0.0F);
        effect.contentId = PictureManager.createPicture(dm, effect.startId, contentBounds, 12);
        dm.reparentPicture(effect.contentId, effect.endId);
        PictureManager.markPictureDirty(dm, effect.endId);
        ScrollManager scrollManager = effect.scrollManager;
        // scrollManager was assigned a few lines above, so this check passes here.
        if (scrollManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollManager");
            throw null;
        }
        scrollManager.containerId = effect.endId;
        scrollManager.contentId = effect.contentId;
        scrollManager.originX = contentBounds.left;
        scrollManager.originY = contentBounds.top;
        if (scrollManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollManager");
            throw null;
        }
        // Resetting the offset makes auto-scroll start from the top of the content.
        scrollManager.offset = 0.0F;
    }

    @Override
    public final void onFrame(PictureManager dm) {
        if (this.scrolling) {
            ScrollManager scrollManager = this.scrollManager;
            if (scrollManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scrollManager");
                throw null;
            }

            // 180 divided by the frame rate keeps the speed at 180 units per second whatever the
            // frame rate; at 60 fps each frame moves 3 units.
            float step = 180.0F / AdHolder.frameRate;

            float offset = scrollManager.offset -= step;
            float limit = -scrollManager.maxScroll;
            boolean reachedEnd;
            // Clamps at the end; with maxScroll 100 and offset -99, a step of 3 gives -102, which
            // is set to -100 and ends the scroll.
            if (offset < limit) {
                scrollManager.offset = limit;
                reachedEnd = true;
            } else {
                reachedEnd = false;
            }

            // A negative offset moves the content above its origin, so scrolling shows later
            // items.
            dm.getPictureBounds(scrollManager.contentId).moveTo(scrollManager.originX, scrollManager.originY + scrollManager.offset);

            // Auto-scroll stops after the frame that hit the limit; nothing in this class sets
            // scrolling to true again.
            this.scrolling = !reachedEnd;
        }
    }

    /**
     * position is the gap placed before the item along the stacking axis; align picks the
     * cross-axis placement, with 2 meaning end and 3 or 7 centre when stacking vertically, 5
     * meaning end and 6 or 7 centre when stacking side by side, and anything else the start;
     * addToContentLayer first moves the item's bounds to the origin.
     */
    public final void updateScrollPosition(PictureManager dm, long id, float position, int align, boolean addToContentLayer) {
        float scrollRange = 0.0F;
        if (addToContentLayer) {
            dm.getPictureBounds(id).moveTo(0.0F, 0.0F);
        }

        dm.reparentPicture(id, this.contentId);

        // initialized is only set, to true, by initScroll, so after it items always stack
        // vertically.
        if (this.initialized) {
            // Items are stacked vertically.
            GxRect itemBounds = dm.getPictureBounds(id);
            float itemWidth = itemBounds.right - itemBounds.left;
            float offsetX;
            if (align == 2) {
                GxRect rect = this.rectLocation;
                if (rect == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rectLoc");
                    throw null;
                }

                // End alignment: a 300-wide container and a 100-wide item give offsetX = 200.
                offsetX = rect.right - rect.left - itemWidth;
            } else if (align == 3 || align == 7) {
                GxRect rect = this.rectLocation;
                if (rect == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rectLoc");
                    throw null;
                }

                offsetX = (rect.right - rect.left - itemWidth) / 2;
            } else {
                offsetX = 0.0F;
            }

            Tween anim = new Tween();
            // The item goes after everything placed so far plus its gap; the first item with
            // position 10 lands at y = 10.
            anim.addMove(offsetX, this.location + position, 0);
            dm.addAnimation(id, anim, true);
            float previous = this.location;
            GxRect placed = dm.getPictureBounds(id);
            // location advances by the item height plus the gap: 0 + 50 + 10 = 60.
            this.location = placed.bottom - placed.top + position + previous;
            GxRect content = dm.getPictureBounds(this.contentId);
            float contentTop = content.top;
            // The content ends one more gap plus spacing past the last item; with top 0, location
            // 60, position 10 and spacing 0 its height is 70.
            float contentHeight = (content.bottom = this.location + contentTop + position + this.spacing) - contentTop;
            GxRect container = dm.getPictureBounds(this.endId);
            float overflow = contentHeight - (container.bottom - container.top);
            // Content smaller than the container gives a negative overflow, and maxScroll stays 0;
            // a 70-high content in a 200-high container gives -130.
            if (!(overflow < 0.0F)) {
                scrollRange = overflow;
            }

            ScrollManager scrollManager = this.scrollManager;
            if (scrollManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scrollManager");
                throw null;
            }

            scrollManager.maxScroll = scrollRange;
        } else {
            // Items are placed side by side.
            GxRect itemBounds = dm.getPictureBounds(id);
            float itemHeight = itemBounds.bottom - itemBounds.top;
            float offsetY;
            if (align == 5) {
                GxRect rect = this.rectLocation;
                if (rect == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rectLoc");
                    throw null;
                }

                offsetY = rect.bottom - rect.top - itemHeight;
            } else if (align == 6 || align == 7) {
                GxRect rect = this.rectLocation;
                if (rect == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rectLoc");
                    throw null;
                }

                offsetY = (rect.bottom - rect.top - itemHeight) / 2;
            } else {
                offsetY = 0.0F;
            }

            Tween anim = new Tween();
            // Side-by-side mirror of the vertical case: x follows the running location and y holds
            // the cross-axis offset.
            anim.addMove(this.location + position, offsetY, 0);
            dm.addAnimation(id, anim, true);
            float previous = this.location;
            GxRect placed = dm.getPictureBounds(id);
            this.location = placed.right - placed.left + position + previous;
            GxRect content = dm.getPictureBounds(this.contentId);
            float contentLeft = content.left;
            // The content's right edge is pushed one gap plus spacing past the last item, as the
            // vertical branch does with bottom.
            float contentWidth = (content.right = this.location + contentLeft + position + this.spacing) - contentLeft;
            GxRect container = dm.getPictureBounds(this.endId);
            float overflow = contentWidth - (container.right - container.left);
            if (!(overflow < 0.0F)) {
                scrollRange = overflow;
            }

            ScrollManager scrollManager = this.scrollManager;
            if (scrollManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scrollManager");
                throw null;
            }

            scrollManager.maxScroll = scrollRange;
        }
    }

    // Replaces the arguments whose bits are set in mask with their defaults.
    public static void updateScrollPositionDefault(ScrollEffect scrollEffect, PictureManager pm, long id, float position, int align, boolean addToContentLayer, int mask) {
        if ((mask & 4) != 0) {
            position = 0.0F;
        }

        if ((mask & 8) != 0) {
            // The default align 1 matches no special case in either branch, so the item is placed
            // at the start.
            align = 1;
        }

        if ((mask & 16) != 0) {
            // By default the item keeps its current bounds instead of being moved to the origin
            // first.
            addToContentLayer = false;
        }

        scrollEffect.updateScrollPosition(pm, id, position, align, addToContentLayer);
    }

    @Override
    public final void onEvent(PictureManager dm, long id, int eventType, float x, float y, int pointerId) {
        ScrollManager scrollManager = this.scrollManager;
        if (scrollManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollManager");
            throw null;
        }

        scrollManager.onTouch(dm, id, eventType, x, y, pointerId);
    }
}
