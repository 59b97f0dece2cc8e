/*
 * Parcelable holding one int result code, written as field id 2 in a DynamiteUtil block and read
 * back by ResultCodeParcelCreator.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.dynamite.ipc.DynamiteUtil;
import parcels.ParcelableBase;

public final class ResultCodeParcel extends ParcelableBase {
    public static final Parcelable.Creator<ResultCodeParcel> CREATOR;
    public final int code;

    static {
        ResultCodeParcelCreator creator = new ResultCodeParcelCreator();
        CREATOR = creator;
    }

    public ResultCodeParcel(int code) {
        super();
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = DynamiteUtil.beginVariableBlock(parcel, 20293);
        // ResultCodeParcelCreator looks only for id 2, so any other id would leave code at 0 on
        // read.
        DynamiteUtil.writeIntField(parcel, 2, this.code);
        DynamiteUtil.finishVariableBlock(parcel, start);
    }
}
