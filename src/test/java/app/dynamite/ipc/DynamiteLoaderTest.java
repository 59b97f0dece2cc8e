/*
 * Checks the two loader proxies against a local Binder that plays the loader side of the call.
 * Each proxy writes its interface token, the wrapped context binder, a module name and a version
 * into one transaction. The test asserts the transaction code and the fields the binder read, and
 * that the proxy returns the binder the reply carried. It then checks DynamiteUtil's string-field
 * writer and that the loader-thread lookup creates one named thread and hands the same thread
 * back.
 */
package app.dynamite.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcels.ParcelReader;
import remote.ObjectWrapper;

/** J32: the loader proxies send their calls and return what the binder answers; DynamiteUtil's writers and loader thread. */
@RunWith(RobolectricTestRunner.class)
public class DynamiteLoaderTest {
    /** A loader binder that records each call and answers with one module binder. */
    static final class Loader extends Binder {
        final String descriptor;
        final Binder module = new Binder();
        int code;
        IBinder context;
        String name;
        int version;

        Loader(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface rejects a parcel whose token differs from this loader's descriptor,
            // so a proxy that wrote the other interface's token fails the call instead of having
            // its fields misread.
            data.enforceInterface(descriptor);
            this.code = code;
            // The reads must follow the proxy's write order (context binder, name, version),
            // because a parcel is read in sequence.
            this.context = data.readStrongBinder();
            this.name = data.readString();
            this.version = data.readInt();
            // The exception header goes before the binder because the proxy reads the reply in
            // that order.
            reply.writeNoException();
            reply.writeStrongBinder(module);
            return true;
        }
    }

    @Test
    public void proxiesReturnTheAnsweredModule() throws Exception {
        Binder context = new Binder();
        ObjectWrapper wrapped = () -> context;

        Loader v1 = new Loader("com.google.android.gms.dynamite.IDynamiteLoader");
        assertSame(v1.module, new DynamiteLoaderProxy(v1).loadModuleVersioned(wrapped, "ads", 5).asBinder());
        // The versioned load goes out as transaction code 4, while the V2 call below uses code 3.
        assertEquals(4, v1.code);
        assertSame(context, v1.context);
        assertEquals("ads", v1.name);
        assertEquals(5, v1.version);

        Loader v2 = new Loader("com.google.android.gms.dynamite.IDynamiteLoaderV2");
        assertSame(v2.module, new DynamiteLoaderV2Proxy(v2).loadModuleV2WithCallback(wrapped, "ads", 6, wrapped).asBinder());
        assertEquals(3, v2.code);
        assertEquals(6, v2.version);
    }

    @Test
    public void writersAndLoaderThread() {
        Parcel parcel = Parcel.obtain();
        DynamiteUtil.writeStringField(parcel, 2, null);
        // A null value writes nothing at all, not even a header.
        assertEquals(0, parcel.dataSize());
        DynamiteUtil.writeStringField(parcel, 2, "ko");
        parcel.setDataPosition(0);
        int header = parcel.readInt();
        // The low 16 bits of the header hold the field id that was passed in, 2.
        assertEquals(2, header & 0xffff);
        assertEquals("ko", ParcelReader.readString(parcel, header));
        // Reading ends exactly at the data's end, so the length recorded in the header matches the
        // bytes written.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();

        Thread loader = DynamiteUtil.findOrCreateLoaderThread();
        assertEquals("GmsDynamite", loader.getName());
        assertEquals("dynamiteLoader", loader.getThreadGroup().getName());
        // A second lookup finds the existing thread instead of starting another.
        assertSame(loader, DynamiteUtil.findOrCreateLoaderThread());
        // The thread is started with no context class loader.
        assertNull(DynamiteUtil.getDynamiteClassLoader());
    }
}
