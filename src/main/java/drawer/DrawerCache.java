package drawer;

import java.util.ArrayList;

/**
 * A scene's drawer cache: a holds the active drawers (told of events and frames, in order), b the
 * drawers to take out of a; GxSurfaceView removes b's entries from a after each frame.
 */
public final class DrawerCache {
    public final ArrayList<GxDrawer> a = new ArrayList<>();
    public final ArrayList<GxDrawer> b = new ArrayList<>();

    /** Adds an active drawer. */
    public void a(GxDrawer drawer) {
        a.add(drawer);
    }

    public void add(GxDrawer drawer) {
        a(drawer);
    }

    public void bindChild(GxDrawer drawer) {
        a(drawer);
    }
}
