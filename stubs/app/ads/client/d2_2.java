// Stand-in for the Google Mobile Ads SDK's MobileAdsSettingManager singleton (obfuscated
// app.ads.client.d2_2), whose MobileAds.initialize body R8 inlined into AdMobManager.showBanner:
// a/e locks, b the queued completion listeners, c initializing, d initialized, f the settings
// manager, g the request configuration. e(context) initializes and tells the queued listeners.
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class d2_2 {
    private static final d2_2 INSTANCE = new d2_2();

    public final Object a = new Object();
    public final List<e2.b_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Settings f;
    public final Object g = new Object();

    public static d2_2 c() {
        return INSTANCE;
    }

    /** The settings manager: o0 takes the completion callback, d0 the adapter creator. */
    public interface Settings {
        void o0(c2_2 callback) throws RemoteException;

        void d0(v2.s1_2 adapterCreator) throws RemoteException;
    }

    public void a(Context context) {
        if (this.f == null) {
            this.f = new Settings() {
                @Override
                public void o0(c2_2 callback) {
                }

                @Override
                public void d0(v2.s1_2 adapterCreator) {
                }
            };
        }
    }

    public e2.a_2 b() {
        return new e2.a_2();
    }

    public void e(Context context) {
        List<e2.b_2> listeners;
        synchronized (this.a) {
            this.c = false;
            this.d = true;
            listeners = new ArrayList<>(this.b);
            this.b.clear();
        }
        for (e2.b_2 listener : listeners) listener.a(b());
    }
}
