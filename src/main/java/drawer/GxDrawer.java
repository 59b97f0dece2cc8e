package drawer;

import picture.PictureManager;

/**
 * A scene's active element: told of every picture event and called once a frame (see
 * DrawerCache).
 */
public interface GxDrawer {
    /**
     * type: 11 down, 12 move, 13 out, 14 up, 21 click (the topmost touchable picture of a touch that
     * stayed on its pictures). x, y: the touch position in surface pixels.
     */
    void onEvent(PictureManager pm, long pictureId, int type, float x, float y, int pointerId);

    void onFrame(PictureManager pm);
}
