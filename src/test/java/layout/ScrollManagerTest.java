package layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.ui.menu.ListLayout;
import picture.PictureManager;

/** Drag scrolling of a ListLayout grid: the content moves only within the part that overflows. */
public class ScrollManagerTest {
    @Test
    public void dragIsClampedToTheOverflow() {
        PictureManager pm = new PictureManager(400, 800);
        long container = pm.createPicture(-1L, new GxRect(0, 100, 400, 500));
        ListLayout list = new ListLayout();
        // Two columns of 200 x 200 cells in a 400 x 400 container.
        ListLayout.initLayout(list, pm, container, 2);
        addItems(pm, list, 2);

        // One row fits: dragging up leaves the content where it is.
        drag(pm, list, container, 300, 100);
        assertEquals(0, pm.getPictureBounds(list.endId).top, 0.01);

        // Three rows: 200 px overflow.
        addItems(pm, list, 4);
        drag(pm, list, container, 450, 50);
        assertEquals(-200, pm.getPictureBounds(list.endId).top, 0.01);
        drag(pm, list, container, 150, 200);
        assertEquals(-150, pm.getPictureBounds(list.endId).top, 0.01);
        drag(pm, list, container, 150, 900);
        assertEquals(0, pm.getPictureBounds(list.endId).top, 0.01);
    }

    private static void addItems(PictureManager pm, ListLayout list, int count) {
        for (int i = 0; i < count; i++) {
            list.addItem(pm, pm.createPicture(-1L, new GxRect(0, 0, 200, 200)));
        }
    }

    private static void drag(PictureManager pm, ListLayout list, long container, float fromY, float toY) {
        list.onEvent(pm, container, 11, 200, fromY, 0);
        list.onEvent(pm, container, 12, 200, (fromY + toY) / 2, 0);
        list.onEvent(pm, container, 12, 200, toY, 0);
        list.onEvent(pm, container, 13, 200, toY, 0);
    }
}
