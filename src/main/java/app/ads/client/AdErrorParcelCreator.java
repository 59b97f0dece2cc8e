/*
 * Rebuilds an AdErrorParcel by reading id-tagged fields until the end offset from the object
 * header, so fields may arrive in any order and unknown ids are skipped; a nested cause is read
 * with the same CREATOR.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class AdErrorParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String message = null;
        String domain = null;
        AdErrorParcel cause = null;
        IBinder binder = null;
        int code = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id; for example, a header whose low
            // bits are 4 routes to the nested cause.
            switch(((char)header)) {
                case 1: {
                    code = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    message = ParcelReader.readString(parcel, header);
                    break;
                }
                case 3: {
                    domain = ParcelReader.readString(parcel, header);
                    break;
                }
                case 4: {
                    cause = ParcelReader.readParcelable(parcel, header, AdErrorParcel.CREATOR);
                    break;
                }
                case 5: {
                    binder = ParcelReader.readStrongBinder(parcel, header);
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                }
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel keep their defaults, code 0 and null for the rest; a
        // repeated id keeps its last value.
        return new AdErrorParcel(code, message, domain, cause, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdErrorParcel[size];
    }
}
