package testutil;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calvitor.gxlibrarym.GxActivity;
import com.calvitor.gxlibrarym.GxSurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import ads.AdHolder;
import app.engine.SceneHost;
import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import canvas.CanvasLayer;
import drawer.GxDrawer;
import engine.render.CanvasRenderer;
import engine.render.LayoutScene;
import layout.GxRect;
import picture.Picture;
import picture.PictureManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs GxActivity under Robolectric the way the device does: the activity starts and lays out,
 * and this driver plays the GL thread's part, calling the surface view renderer's onDrawFrame at a
 * steady pace (the engine's clock is System.currentTimeMillis, so frames are paced in real time).
 * Taps go to the surface view as MotionEvents; what the scene shows is read from its pictures.
 */
public final class GameDriver {
    public static final long FRAME_MS = 16;
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

    public final ActivityController<GxActivity> controller;
    public final GxActivity activity;

    private GameDriver(ActivityController<GxActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    private static GameDriver last;
    private boolean finished;

    /**
     * Creates, starts, resumes and lays out GxActivity (its start-up listener runs). The game's
     * static state is what a fresh process has (see finish), plus what the test set before.
     */
    public static GameDriver start() {
        if (last != null && !last.finished) {
            // the previous test did not get to finish()
            last.finished = true;
            StaticState.restore();
        }
        StaticState.remember();
        last = new GameDriver(Robolectric.buildActivity(GxActivity.class).setup());
        return last;
    }

    public GxSurfaceView view() {
        return activity.surfaceView;
    }

    public SceneHost host() {
        return view().game;
    }

    /** The scene on screen (null before the first frame). */
    public CanvasRenderer scene() {
        return host().primaryScene;
    }

    public PictureManager pm() {
        return scene().getDrawManager();
    }

    /** One frame: runs what was posted to the main thread, then onDrawFrame. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        view().renderer.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Frames, one every FRAME_MS of real time, until the engine's clock (AdHolder.elapsedTime, which
     * counts a slow frame as 16 ms) has gone on by ms.
     */
    public void run(long ms) {
        long end = AdHolder.elapsedTime + ms;
        do {
            long next = System.currentTimeMillis() + FRAME_MS;
            frame();
            sleepUntil(next);
        } while (AdHolder.elapsedTime < end);
    }

    /** Frames until condition holds; fails after timeoutMs. */
    public void runUntil(BooleanSupplier condition, long timeoutMs, String what) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; showing " + describe());
            }
            long next = System.currentTimeMillis() + FRAME_MS;
            frame();
            sleepUntil(next);
        }
    }

    /** Frames until a scene of the given class is on screen, and returns it. */
    public <T extends CanvasRenderer> T waitForScene(Class<T> type, long timeoutMs) {
        runUntil(() -> type.isInstance(host().primaryScene), timeoutMs, type.getSimpleName());
        return type.cast(scene());
    }

    private static void sleepUntil(long time) {
        long wait = time - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // ---- names and geometry ----

    /** The picture id of a layout element (picture, button or text) of the scene on screen; null if none. */
    public Long id(String name) {
        CanvasRenderer scene = scene();
        if (!(scene instanceof LayoutScene)) {
            return null;
        }
        LayoutScene layout = (LayoutScene) scene;
        GxDrawer drawer = layout.drawers.get(name);
        if (drawer instanceof ScaleEffect) {
            return ((ScaleEffect) drawer).lastTick;
        }
        if (drawer instanceof TextEffect) {
            return ((TextEffect) drawer).id;
        }
        return layout.handleIds.get(name);
    }

    private long requireId(String name) {
        Long id = id(name);
        if (id == null || !pm().pictures.containsKey(id)) {
            throw new AssertionError("no element " + name + " in " + describe());
        }
        return id;
    }

    /** Where a picture is on the surface (px): bounds offset by its ancestors, scaled by each factor. */
    public GxRect screenRect(long pictureId) {
        PictureManager pm = pm();
        Picture pic = pm.pictures.get(pictureId);
        GxRect r = scaled(new GxRect(pic.bounds), pic.bounds, pic.factor);
        for (Picture a = parent(pm, pic); a != null; a = parent(pm, a)) {
            r.offset(a.bounds.left, a.bounds.top);
            r = scaled(r, a.bounds, a.factor);
        }
        return r;
    }

    private static Picture parent(PictureManager pm, Picture pic) {
        return pic.id < 0 ? null : pm.pictures.get(pic.parentId);
    }

    private static GxRect scaled(GxRect r, GxRect about, float f) {
        float mx = (about.left + about.right) / 2, my = (about.top + about.bottom) / 2;
        return new GxRect(mx + (r.left - mx) * f, my + (r.top - my) * f, mx + (r.right - mx) * f, my + (r.bottom - my) * f);
    }

    /** True when the picture and all its ancestors are visible. */
    public boolean isShown(long pictureId) {
        PictureManager pm = pm();
        for (Picture p = pm.pictures.get(pictureId); p != null; p = parent(pm, p)) {
            if (!p.visible) {
                return false;
            }
        }
        return pm.pictures.containsKey(pictureId);
    }

    public boolean isShown(String name) {
        Long id = id(name);
        return id != null && pm().pictures.containsKey(id) && isShown(id);
    }

    /** The texts the element's canvas shows (as last drawn). */
    public List<String> texts(String name) {
        return texts(requireId(name));
    }

    public List<String> texts(long pictureId) {
        Picture pic = pm().pictures.get(pictureId);
        CanvasLayer canvas = pic == null ? null : pm().canvases.get(pic.canvasId);
        if (canvas == null || canvas.imageData == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(canvas.imageData.texts);
    }

    /** The element's text joined, "" if none. */
    public String text(String name) {
        return String.join("", texts(name));
    }

    // ---- input ----

    /** A tap on the centre of the named element. */
    public void tap(String name) {
        tapPicture(requireId(name));
    }

    /** A tap on the centre of the picture as it is on screen. */
    public void tapPicture(long pictureId) {
        GxRect r = screenRect(pictureId);
        tap((r.left + r.right) / 2, (r.top + r.bottom) / 2);
    }

    /** A tap at (x, y) surface px: down, a frame, up, a frame. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** A drag from (x1, y1) to (x2, y2) in steps moves, a frame after each event. */
    public void drag(float x1, float y1, float x2, float y2, int steps) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
            frame();
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    // ---- what is shown ----

    /** Visible named elements of the scene on screen and their texts, in name order. */
    public Map<String, List<String>> shown() {
        Map<String, List<String>> out = new LinkedHashMap<>();
        CanvasRenderer scene = scene();
        if (!(scene instanceof LayoutScene)) {
            return out;
        }
        LayoutScene layout = (LayoutScene) scene;
        ArrayList<String> names = new ArrayList<>(layout.handleIds.keySet());
        for (String name : layout.drawers.keySet()) {
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        names.sort(null);
        for (String name : names) {
            Long id = id(name);
            if (id != null && pm().pictures.containsKey(id) && isShown(id)) {
                out.put(name, texts(id));
            }
        }
        return out;
    }

    /** One line: the scene and its visible named elements with their texts. */
    public String describe() {
        CanvasRenderer scene = host() == null ? null : scene();
        if (scene == null) {
            return "(no scene)";
        }
        StringBuilder sb = new StringBuilder(scene.getClass().getSimpleName()).append(" {");
        for (Map.Entry<String, List<String>> e : shown().entrySet()) {
            sb.append(' ').append(e.getKey());
            String text = String.join(" ", e.getValue()).trim();
            if (!text.isEmpty()) {
                sb.append("=\"").append(text.replace("\n", "\\n")).append('"');
            }
        }
        return sb.append(" }").toString();
    }

    // ---- lifecycle ----

    public void back() {
        activity.onBackPressed();
    }

    /**
     * Ends the activity (pause, stop, destroy), which stops its render thread, and puts the game's
     * static state back to a fresh process's: assert before finish().
     */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        try {
            if (!activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        } finally {
            StaticState.restore();
        }
    }
}
