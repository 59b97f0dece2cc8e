/*
 * Turns each touch on the surface view into DrawLayer entries (kind, pointer id, x, y) and appends
 * them to the layers list of the game's primary scene. When there is no game or no scene yet, the
 * touch is refused.
 */
package app.engine2;

import android.view.MotionEvent;
import android.view.View;

import com.calvitor.gxlibrarym.GxSurfaceView;

import java.util.ArrayList;

import engine.render.CanvasRenderer;
import picture.DrawLayer;

/**
 * Queues the surface view's touches for the next frame as DrawLayer entries on the shown scene:
 * 1 first pointer down, 5 further pointer down, 2 move (every pointer), 3 last pointer up, 6 other
 * pointer up, 4 cancel (every pointer).
 */
public final class TouchListener implements View.OnTouchListener {
    public final GxSurfaceView view;

    public TouchListener(GxSurfaceView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false on a down event tells Android the view wants no more events of that
        // gesture.
        if (view.game == null) {
            return false;
        }
        CanvasRenderer scene = view.game.primaryScene;
        if (scene == null) {
            return false;
        }
        // Entries are gathered first, so an action that isn't handled adds nothing to the scene.
        ArrayList<DrawLayer> entries = new ArrayList<>();
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                entries.add(entry(1, event, index));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                entries.add(entry(5, event, index));
                break;
            case MotionEvent.ACTION_MOVE:
                // A move event carries every pointer's position, so two fingers down give two
                // kind-2 entries.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    entries.add(entry(2, event, i));
                }
                break;
            case MotionEvent.ACTION_UP:
                entries.add(entry(3, event, index));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                entries.add(entry(6, event, index));
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    entries.add(entry(4, event, i));
                }
                break;
            default:
                return false;
        }
        scene.layers.addAll(entries);
        return true;
    }

    private static DrawLayer entry(int kind, MotionEvent event, int index) {
        // The pointer id, not the index, names the finger, because indices shift when another
        // pointer lifts.
        return new DrawLayer(kind, event.getPointerId(index), event.getX(index), event.getY(index));
    }
}
