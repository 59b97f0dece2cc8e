/*
 * Attaches the banner view to the activity's layout on the UI thread, then passes the view its ad
 * request.
 */
package app.engine2;

import android.widget.FrameLayout;

import com.calvitor.idlerpg.R;

import kotlin.jvm.internal.Intrinsics;

public final class AddBannerTask implements Runnable {
    public final AdMobManager owner;
    public final b2.g_2 adView;
    public final FrameLayout.LayoutParams layoutParams;
    public final b2.e_2 adRequest;

    public AddBannerTask(AdMobManager owner, b2.g_2 adView, FrameLayout.LayoutParams layoutParams, b2.e_2 adRequest) {
        this.owner = owner;
        this.adView = adView;
        this.layoutParams = layoutParams;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        AdMobManager owner = this.owner;
        b2.i_2 adView = this.adView;
        FrameLayout.LayoutParams layoutParams = this.layoutParams;
        b2.e_2 adRequest = this.adRequest;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(adView, "$adview");
        Intrinsics.checkNotNullParameter(layoutParams, "$params");
        Intrinsics.checkNotNullParameter(adRequest, "$adRequest");

        // R.id.container must exist in the current content view; otherwise findViewById returns
        // null and addView throws a NullPointerException.
        FrameLayout frameLayout = (FrameLayout)owner.activity.findViewById(R.id.container);
        frameLayout.addView(adView, layoutParams);

        // The request is handed over only after the view is in the layout.
        adView.a(adRequest);
    }
}
