/*
 * Parcelable width and height pair whose CREATOR is an AdSizeParcelCreator; writeToParcel emits
 * both values as id-tagged int fields inside one block opened and closed through DynamiteUtil.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.dynamite.ipc.DynamiteUtil;
import parcels.ParcelableBase;

public final class AdSizeParcel extends ParcelableBase {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR;
    public final int height;
    public final int width;

    static {
        AdSizeParcelCreator creator = new AdSizeParcelCreator();
        CREATOR = creator;
    }

    public AdSizeParcel() {
        super();
        throw new NullPointerException();
    }

    public AdSizeParcel(int width, int height) {
        super();
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start is the block's opening offset, which finishVariableBlock needs in order to close
        // it, so both calls must bracket every field write.
        int start = DynamiteUtil.beginVariableBlock(parcel, 20293);
        DynamiteUtil.writeIntField(parcel, 1, this.width);
        DynamiteUtil.writeIntField(parcel, 2, this.height);
        DynamiteUtil.finishVariableBlock(parcel, start);
    }
}
