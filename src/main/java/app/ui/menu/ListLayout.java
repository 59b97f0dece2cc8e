/*
 * Arranges child pictures in a scrollable grid inside a container picture. initLayout must run
 * first: it records the container in startId, sizes square cells from the container width divided
 * by columns, creates a content picture (endId) parented to the container and points the shared
 * ScrollManager at both. addItem then reparents each item under the content picture, moves it to
 * its cell, stretches the content bounds to cover the new row and recomputes maxScroll, while
 * onEvent forwards touches to the ScrollManager. clearItems marks every recorded item updated and
 * resets count, so the next addItem starts again at cell zero.
 */
package app.ui.menu;

import tween.Tween;
import drawer.GxDrawer;
import layout.GxRect;
import layout.ScrollManager;
import picture.PictureManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ListLayout implements GxDrawer {
    public float itemHeight;
    public float itemWidth;
    public long startId = -1;
    public long endId = -1;
    public ArrayList<ListLayout.ItemRecord> children = new ArrayList<>();

    public final ScrollManager scrollManager = new ScrollManager(true);

    public float paddingLeft;

    public float paddingTop;

    public int columns = 1;

    public int count;

    @Override
    public final void onFrame(PictureManager dm) {
    }

    @Override
    public final void onEvent(PictureManager dm, long id, int eventType, float x, float y, int pointerId) {
        this.scrollManager.onTouch(dm, id, eventType, x, y, pointerId);
    }

    public final void addItem(PictureManager dm, long id) {
        dm.reparentPicture(id, this.endId);
        int index = count;
        int columns = this.columns;
        // The column comes from index % columns and the row from index / columns; with 3 columns
        // and itemWidth 100, the fifth item (index 4) sits in column 1 at x = 100, row 1.
        float x = (float) (index % columns) * itemWidth;
        float paddingLeft = this.paddingLeft;
        float paddingTop = this.paddingTop;
        // The row pitch is itemHeight plus paddingLeft; after initLayout, paddingTop is 0 and
        // paddingLeft is (w/c - w/c)/2 = 0, so row 1 with itemHeight 100 gives y = 100.
        float y = paddingTop + (float) (index / columns) * (itemHeight + paddingLeft);
        Tween anim = new Tween();

        anim.addMove(x + paddingLeft + paddingTop, y, 0);
        dm.addAnimation(id, anim, true);

        GxRect bounds = dm.getPictureBounds(this.endId);
        // Grows the content picture downward so its height covers the row just placed, measured
        // from its own top.
        bounds.bottom = y + bounds.top + itemHeight + paddingLeft;

        count++;

        this.children.add(new ItemRecord(id));

        GxRect startBounds = dm.getPictureBounds(this.startId);
        // maxScroll is the content height minus the container's inner height (height less twice
        // paddingTop); it goes negative while the items still fit.
        this.scrollManager.maxScroll = bounds.bottom - bounds.top - (startBounds.bottom - startBounds.top - this.paddingTop * 2);
    }

    public final void clearItems(PictureManager dm) {
        Intrinsics.checkNotNullParameter(dm, "dm");
        for (ListLayout.ItemRecord it : this.children) {
            dm.markUpdated(it.id);
        }

        this.children.clear();
        this.count = 0;
    }

    public static void initLayout(ListLayout layout, PictureManager manager, long itemId, int columns) {
        float padding = 0;
        GxRect bounds = manager.getPictureBounds(itemId);
        layout.columns = columns;
        layout.paddingTop = padding;
        layout.startId = itemId;

        // Cells are square; a 300-wide container with 3 columns gives 100 by 100 cells, and
        // paddingLeft works out to 0 because both terms of its difference are equal.
        float boundsWidth = bounds.right - bounds.left - padding * 2;
        float itemSizeLocal = boundsWidth / columns;
        layout.itemWidth = itemSizeLocal;
        layout.itemHeight = itemSizeLocal;
        layout.paddingLeft = (boundsWidth / columns - itemSizeLocal) / 2;

        PictureManager.markPictureDirty(manager, itemId);
        GxRect contentBounds = new GxRect(bounds);
        
        contentBounds.moveTo(0, 0);
        
        // The content picture copies the container's size but sits at the origin, so item
        // positions are relative to it.
        layout.endId = PictureManager.createPicture(manager, -1, contentBounds, 12);
        
        manager.reparentPicture(layout.endId, itemId);

        ScrollManager scrollable = layout.scrollManager;
        long sourceId = layout.startId;
        long targetId = layout.endId;
        float scrollX = contentBounds.left;
        float scrollY = contentBounds.top;
        // The ScrollManager moves contentId inside containerId, starting from the content's
        // origin.
        scrollable.containerId = sourceId;
        scrollable.contentId = targetId;
        scrollable.originX = scrollX;
        scrollable.originY = scrollY;
    }

    public static final class ItemRecord {
        public long id;

        public ItemRecord(long id) {
            this.id = id;
        }
    }
}
