/*
 * Writes each SafeParcel value to a Parcel and reads it back through its CREATOR, then checks
 * every field, including a nested cause error and a binder.
 */
package app.ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J30: SafeParcel classes written to a Parcel read back through their creators. */
@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be reset before reading
        // back.
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void parcelsReadBack() {
        AdSizeParcel size = roundTrip(new AdSizeParcel(320, 50), AdSizeParcel.CREATOR);
        assertEquals(320, size.width);
        assertEquals(50, size.height);
        assertEquals(3, roundTrip(new ErrorCodeParcel(3), ErrorCodeParcel.CREATOR).errorCode);
        assertEquals(7, roundTrip(new ResultCodeParcel(7), ResultCodeParcel.CREATOR).code);

        Binder binder = new Binder();
        AdErrorParcel cause = new AdErrorParcel(2, "no fill", null, null, null);
        AdErrorParcel error = roundTrip(new AdErrorParcel(1, "failed", "ads", cause, binder), AdErrorParcel.CREATOR);
        assertEquals(1, error.code);
        assertEquals("failed", error.message);
        assertEquals("ads", error.domain);
        // Same object, because the binder never leaves this process.
        assertSame(binder, error.binder);
        assertEquals(2, error.cause.code);
        assertEquals("no fill", error.cause.message);
        // A null domain written into the nested cause is read back as null.
        assertNull(error.cause.domain);
    }
}
