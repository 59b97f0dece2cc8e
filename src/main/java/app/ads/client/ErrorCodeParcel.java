/*
 * Parcelable wrapping one int error code, written as field id 2 and read back by
 * ErrorCodeParcelCreator, which looks only for that id.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.dynamite.ipc.DynamiteUtil;
import parcels.ParcelableBase;

public final class ErrorCodeParcel extends ParcelableBase {

    public static final Parcelable.Creator<ErrorCodeParcel> CREATOR;

    public final int errorCode;

    static {
        ErrorCodeParcelCreator creator = new ErrorCodeParcelCreator();
        CREATOR = creator;
    }

    public ErrorCodeParcel(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = DynamiteUtil.beginVariableBlock(parcel, 20293);
        // Id 2 must match the case in ErrorCodeParcelCreator, or the reader skips the value and
        // yields 0.
        DynamiteUtil.writeIntField(parcel, 2, this.errorCode);
        DynamiteUtil.finishVariableBlock(parcel, start);
    }
}
