// Stand-in for the Google Mobile Ads SDK's registry of client factories, built by SessionManager.
package app.ads.client;

import ads.AdapterApiFactory;

public final class ComponentRegistry {
    public ComponentRegistry(ClientApiFactory client, SettingsApiFactory settings, VideoApiFactory video, AdapterApiFactory adapter) {
    }
}
