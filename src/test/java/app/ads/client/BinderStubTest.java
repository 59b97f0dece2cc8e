/*
 * Sends real transactions through Parcels to the ad binder stubs and checks the calls reach the
 * stub methods. Two further tests show that the lightweight stub and the init stub deliver their
 * reports as main-looper messages, which arrive only after the looper is idled.
 */
package app.ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.VideoControllerImpl;

/** J31: binder stubs answer through onTransact; the lightweight and init stubs report on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class BinderStubTest {
    private static final String CLICK = "com.google.android.gms.ads.internal.client.IAdClickListener";
    private static final String VIDEO = "com.google.android.gms.ads.internal.client.IVideoController";

    /**
     * Writes the interface token ahead of the optional binder argument. The reply is rewound to
     * position 0 so readException checks its header before the caller reads any result.
     */
    private static Parcel call(IBinder binder, String descriptor, int code, IBinder arg) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        if (arg != null) data.writeStrongBinder(arg);
        binder.transact(code, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }

    @Test
    public void callsReachTheStubMethods() throws Exception {
        // A one-element array, because a lambda cannot assign a local variable.
        final int[] clicks = {0};
        call(new AdClickListenerStub(() -> clicks[0]++), CLICK, 1, null);
        assertEquals(1, clicks[0]);

        // Transaction 8 stores the lifecycle callbacks, transaction 11 returns them.
        VideoControllerImpl controller = new VideoControllerImpl();
        Binder callbacks = new Binder();
        // The Binder passed here should come back as the same object from the stored field and
        // from transaction 11.
        call(controller, VIDEO, 8, callbacks);
        assertSame(callbacks, controller.lifecycleCallbacks.asBinder());
        assertSame(callbacks, call(controller, VIDEO, 11, null).readStrongBinder());
    }

    @Test
    public void lightweightStubReportsFailedLoadLater() {
        final List<Integer> failures = new ArrayList<>();
        LightweightAdStub stub = new LightweightAdStub();
        stub.setCallback(new AdListener() {
            @Override public void onAdLeftApplication() { }
            @Override public void onAdFailedToLoad(int errorCode) { failures.add(errorCode); }
            @Override public IBinder asBinder() { return null; }
        });
        // The call returns false at once, yet the failure callback has not run until the looper is
        // idled below.
        assertFalse(stub.tryLoadAd(null));
        assertEquals(0, failures.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());
    }

    @Test
    public void initStubReportsCompletionWithNoAdapters() {
        final List<List> reports = new ArrayList<>();
        MobileAdsInitStub stub = new MobileAdsInitStub();
        stub.setInitCallback(reports::add);
        stub.initialize();
        assertEquals(0, reports.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reports.size());
        // The completion report is an empty list because no adapters are present.
        assertEquals(0, reports.get(0).size());
    }
}
