package layout;

import picture.PictureManager;

/**
 * Drag scrolling of a content picture inside its container. A press (event 11) on the container
 * starts a drag for that pointer; moves (12) shift the content by the distance dragged along the
 * axis, kept within [-maxScroll, 0]; a release (13 or 14) ends the drag.
 */
public final class ScrollManager {
    public final boolean vertical;
    public long containerId = -1;
    public long contentId = -1;
    public float originX;
    public float originY;
    public float offset;
    public float maxScroll;

    /** Pointer of the running drag, -1 when none. */
    public int dragPointer = -1;
    public float dragStart;
    public float dragStartOffset;

    public ScrollManager(boolean vertical) {
        this.vertical = vertical;
    }

    public void onTouch(PictureManager dm, long id, int eventType, float x, float y, int pointerId) {
        float position = vertical ? y : x;
        if (eventType == 11) {
            if (id == containerId && dragPointer == -1) {
                dragPointer = pointerId;
                dragStart = position;
                dragStartOffset = offset;
            }
        } else if (pointerId == dragPointer) {
            if (eventType == 12) {
                scrollTo(dm, dragStartOffset + position - dragStart);
            } else if (eventType == 13 || eventType == 14) {
                dragPointer = -1;
            }
        }
    }

    /** Moves the content to offset value, clamped; content that fits its container does not move. */
    public void scrollTo(PictureManager dm, float value) {
        float limit = -Math.max(maxScroll, 0.0F);
        offset = Math.max(limit, Math.min(0.0F, value));
        GxRect bounds = dm.getPictureBounds(contentId);
        if (vertical) {
            bounds.moveTo(originX, originY + offset);
        } else {
            bounds.moveTo(originX + offset, originY);
        }
    }
}
