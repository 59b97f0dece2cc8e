/*
 * Listener subclass whose constructor ignores the AdLoaderHost it is given.
 */
package app.ads.client;

import loader.AdLoaderHost;

public final class NoOpAdListener extends AdListenerBase {
    public NoOpAdListener(AdLoaderHost host) {
        super();
    }
}
