/*
 * Holds one ClientApiProvider, SettingsManager and AdRegistry together; the shared INSTANCE is
 * built once at class initialization, though the public constructor still allows separate sets.
 */
package app.ads.client;

import ads.AdRegistry;
import ads.ClientApiProvider;
import ads.SettingsManager;

public final class ClientComponents {

    public static final ClientComponents INSTANCE;

    public final ClientApiProvider clientApi;

    public final SettingsManager settingsManager;

    public final AdRegistry adRegistry;

    static {
        // Runs when the class is first initialized, before INSTANCE can be read.
        INSTANCE = new ClientComponents();
    }

    public ClientComponents() {
        super();

        ClientApiProvider clientApi = new ClientApiProvider();
        SettingsManager settingsManager = new SettingsManager();
        AdRegistry adRegistry = new AdRegistry();
        this.clientApi = clientApi;
        this.settingsManager = settingsManager;
        this.adRegistry = adRegistry;
    }
}
