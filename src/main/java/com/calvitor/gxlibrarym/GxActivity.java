/*
 * Hosts the game's surface view in a portrait activity and relays Android lifecycle callbacks to
 * the render thread, the game runtime and the ad service held in AdHolder. The gameStarted flag
 * gates every use of the render thread: onStop pauses it and the runtime, onRestart resumes the
 * view, and onDestroy stops the thread and drops it. Ad service calls are skipped while AdHolder
 * holds no service. Game setup starts in onCreate by registering a layout listener on the surface
 * view.
 */
package com.calvitor.gxlibrarym;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.Toast;

import com.calvitor.idlerpg.R;

import ads.AdHolder;

import platform.AdService;

import app.engine2.GameInitLayoutListener;

import runtime.GameRuntime;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class GxActivity extends Activity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Read by onStop, onRestart and onDestroy; while false, none of them touches surfaceView or
     * its render thread.
     */
    public boolean gameStarted;

    public GxSurfaceView surfaceView;

    @Override
    protected void onStart() {
        super.onStart();
        // Three centred long toasts are shown, each with its text replaced by the same
        // HTML-formatted line.
        Toast toast = Toast.makeText(this, "modsite", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(Html.fromHtml("<b>Modded by <font color=#FE2323>Norvel☆  </font></b><font color=#00FEEB>@mods.example</font>"));
        toast.show();
        Toast toast1 = Toast.makeText(this, "Norvel☆", Toast.LENGTH_LONG);
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.setText(Html.fromHtml("<b>Modded by <font color=#FE2323>Norvel☆  </font></b><font color=#00FEEB>@mods.example</font>"));
        toast1.show();
        Toast toast2 = Toast.makeText(this, "msNorvel☆", Toast.LENGTH_LONG);
        toast2.setGravity(Gravity.CENTER, 0, 0);
        toast2.setText(Html.fromHtml("<b>Modded by <font color=#FE2323>Norvel☆  </font></b><font color=#00FEEB>@mods.example</font>"));
        toast2.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gx_activity);

        this.surfaceView = findViewById(R.id.surface);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // the listener is handed the holder that references it
        ObjectRef<GameInitLayoutListener> listenerRef = new ObjectRef<>();
        listenerRef.element = new GameInitLayoutListener(this, listenerRef);
        // The listener is called on global layout passes of the surface view's tree, so it runs
        // only after the view has been laid out.
        this.surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(listenerRef.element);
    }


    /**
     * Time in milliseconds of the last back press that did not exit; it starts at 0, so a first
     * press only shows the hint.
     */
    public long lastBackPressTime;

    @Override
    public final void onBackPressed() {
        long currentTime = System.currentTimeMillis();

        // Example: a press at 5000 ms and then one at 5600 ms gives 600 < 1000, so the second
        // press runs the default back handling; a gap of 1000 ms or more shows the hint again and
        // restarts the window.
        if (currentTime - this.lastBackPressTime < 1000L) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Back키를 두 번 누르면 앱이 종료됩니다.", Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = System.currentTimeMillis();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        AdService service = AdHolder.adService;
        if (service != null) {
            service.resume();
        }
    }

    @Override
    public final void onStop() {
        if (gameStarted) {
            // The flag is set directly on the view's render thread, so this relies on that thread
            // existing whenever gameStarted is true.
            this.surfaceView.renderThread.paused = true;
            GameRuntime.instance.pause();
        }
        super.onStop();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (gameStarted) {
            // onRestart follows onStop, so this undoes the pause set there through the view's own
            // resume.
            this.surfaceView.resume();
        }
    }

    @Override
    public final void onDestroy() {
        AdService service = AdHolder.adService;
        if (service != null) {
            service.destroy();
        }
        if (gameStarted) {
            // stop the render thread and wake it so it can exit
            GxSurfaceView.RenderThread thread = this.surfaceView.renderThread;
            if (thread != null) {
                // Clearing running before the signal lets the woken thread see it and exit. A
                // thread that has already finished is not signalled.
                thread.running = false;
                // finished is read and the signal sent while lock is held, so both happen as one
                // step with respect to other holders of that lock.
                thread.lock.lock();
                try {
                    if (!thread.finished) {
                        thread.pauseCondition.signal();
                    }
                } catch (Exception e) {
                } finally {
                    thread.lock.unlock();
                }
            }
            // Dropping the reference lets a later start create a fresh render thread.
            this.surfaceView.renderThread = null;
        }

        // Ads and the render thread are shut down before the framework's own onDestroy runs.
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The ad service is paused before super.onPause, mirroring onResume, which resumes it
        // after super.onResume.
        AdService service = AdHolder.adService;
        if (service != null) {
            service.pause();
        }

        super.onPause();
    }
}
