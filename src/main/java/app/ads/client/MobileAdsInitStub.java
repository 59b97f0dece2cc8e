/*
 * Settings stub whose setters other than setInitCallback do nothing; initialize logs a message and
 * posts a NotifyCompleteTask, and getAdapterStatuses returns an empty list.
 */
package app.ads.client;

import java.util.Collections;
import java.util.List;

import ads.AdLogger;
import ads.AdapterStatusListener;
import ads.InitializationListener;
import ads.ThreadUtils;
import wrapper.ObjectHandle;

public final class MobileAdsInitStub extends MobileAdsSettingsStub {

    public InitializationListener initListener;

    @Override
    public final List getAdapterStatuses() {
        return Collections.emptyList();
    }

    @Override
    public final void initialize() {
        AdLogger.log("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The task reads initListener only when it runs, so a callback set after initialize but
        // before the task runs is still notified.
        ThreadUtils.handler.post(new NotifyCompleteTask(this));
    }

    @Override
    public final void setAdapterListener(AdapterStatusListener listener) {
    }

    @Override
    public final void setAppMuted(ObjectHandle handle) {
    }

    @Override
    public final void setInitCallback(InitializationListener callback) {
        this.initListener = callback;
    }

    @Override
    public final void setVersionString(String version) {
    }
}
