// Stand-in for the Google Mobile Ads SDK's AdSizeParcel creator: reads width (field 1) and height
// (field 2) as AdSizeParcel writes them.
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class AdSizeParcelCreator implements Parcelable.Creator<AdSizeParcel> {
    @Override
    public AdSizeParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int width = 0;
        int height = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1: width = ParcelReader.readInt(parcel, header); break;
                case 2: height = ParcelReader.readInt(parcel, header); break;
                // Only width and height are kept, and every other field is skipped.
                default: ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AdSizeParcel(width, height);
    }

    @Override
    public AdSizeParcel[] newArray(int size) {
        return new AdSizeParcel[size];
    }
}
