/*
 * Adapts an Android activity to the DeviceService interface, so the game can open links, read its
 * language and keep the display awake; the window change is posted to the UI thread.
 */
package app.engine2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvitor.gxlibrarym.GxActivity;
import com.calvitor.idlerpg.R;

import services.DeviceService;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityBridge implements DeviceService {
    public final Activity activity;

    public ActivityBridge(GxActivity gxActivity) {
        this.activity = gxActivity;
    }

    @Override
    public final void openUrl(String url) {
        // Open url
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.activity.startActivity(intent);
    }

    @Override
    public final String getLanguage() {
        // The value comes from the resource set that Android picks for the current locale
        // configuration, not from a system locale call.
        String string = this.activity.getString(R.string.language);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.language)");
        return string;
    }

    @Override
    public final void keepScreenOn() {
        this.activity.runOnUiThread(new KeepScreenOnTask(this));
    }
}
