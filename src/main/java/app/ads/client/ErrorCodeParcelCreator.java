/*
 * Reads an ErrorCodeParcel by scanning id-tagged fields up to the header's end offset, keeping
 * field 2 as the code and skipping all others.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ErrorCodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        // Stays 0 when field 2 is absent; if the field appears twice, the later value wins.
        int errorCode = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the header's low 16 bits name the field.
            switch(((char)header)) {
                case 2: {
                    errorCode = ParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                }
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new ErrorCodeParcel(errorCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ErrorCodeParcel[size];
    }
}
