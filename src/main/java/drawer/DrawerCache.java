package drawer;

import java.util.ArrayList;

/**
 * A scene's drawer cache: active holds the active drawers (told of events and frames, in order),
 * toRemove the drawers to take out of active; GxSurfaceView removes toRemove's entries from active
 * after each frame.
 */
public final class DrawerCache {
    public final ArrayList<GxDrawer> active = new ArrayList<>();
    public final ArrayList<GxDrawer> toRemove = new ArrayList<>();

    /** Adds an active drawer. */
    public void bindChild(GxDrawer drawer) {
        active.add(drawer);
    }
}
