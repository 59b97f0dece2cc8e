// Stand-in for the Google Mobile Ads SDK's AdError parcel (app.ads.client): code, message, domain, a
// cause and a binder as SafeParcel fields 1-5, read back by AdErrorParcelCreator.
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.dynamite.ipc.DynamiteUtil;
import parcels.ParcelableBase;

public final class AdErrorParcel extends ParcelableBase {
    public static final Parcelable.Creator<AdErrorParcel> CREATOR = new AdErrorParcelCreator();
    public final int code;
    public final String message;
    public final String domain;
    public final AdErrorParcel cause;
    public final IBinder binder;

    public AdErrorParcel(int code, String message, String domain, AdErrorParcel cause, IBinder binder) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.binder = binder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = DynamiteUtil.beginVariableBlock(parcel, 20293);
        DynamiteUtil.writeIntField(parcel, 1, this.code);
        DynamiteUtil.writeStringField(parcel, 2, this.message);
        DynamiteUtil.writeStringField(parcel, 3, this.domain);
        DynamiteUtil.writeParcelableField(parcel, 4, this.cause, flags);
        DynamiteUtil.writeBinderField(parcel, 5, this.binder);
        DynamiteUtil.finishVariableBlock(parcel, start);
    }
}
