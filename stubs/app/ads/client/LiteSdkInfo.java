// Stand-in for the Google Mobile Ads SDK's ILiteSdkInfo binder interface.
package app.ads.client;

import android.os.IInterface;

public interface LiteSdkInfo extends IInterface {
}
