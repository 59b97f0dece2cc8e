// Stand-in for the Google Mobile Ads SDK's lite SDK version parcel; a type only.
package app.ads.client;

import android.os.Parcelable;

public interface LiteSdkVersion extends Parcelable {
}
