/*
 * Rebuilds a ResultCodeParcel by scanning id-tagged fields up to the end offset from the object
 * header, keeping field 2 and skipping every other id.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ResultCodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        // Defaults to 0 when field 2 is absent; a repeated field 2 leaves its last value.
        int code = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch(((char)header)) {
                case 2: {
                    code = ParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                }
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new ResultCodeParcel(code);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultCodeParcel[size];
    }
}
