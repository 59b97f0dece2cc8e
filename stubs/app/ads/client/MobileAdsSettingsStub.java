// Stand-in for the Google Mobile Ads SDK's IMobileAdsSettingManager stub base (app.ads.client);
// MobileAdsInitStub implements it.
package app.ads.client;

import java.util.List;

import ads.AdapterStatusListener;
import ads.InitializationListener;
import wrapper.ObjectHandle;

public abstract class MobileAdsSettingsStub {
    public abstract List getAdapterStatuses();

    public abstract void initialize();

    public abstract void setAdapterListener(AdapterStatusListener listener);

    public abstract void setAppMuted(ObjectHandle handle);

    public abstract void setInitCallback(InitializationListener callback);

    public abstract void setVersionString(String version);
}
