// Stand-in for the Google Mobile Ads SDK's ILiteSdkInfo binder interface. LiteSdkInfoStub's
// subclasses answer the two calls; a remote one (LiteSdkInfoProxy) is not asked and answers null.
package app.ads.client;

import android.os.IInterface;

import ads.AdapterCreator;

public interface LiteSdkInfo extends IInterface {
    default LiteSdkVersion getLiteSdkVersion() {
        return null;
    }

    default AdapterCreator getAdapterCreator() {
        return null;
    }
}
