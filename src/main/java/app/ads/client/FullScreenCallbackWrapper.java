package app.ads.client;

import handlers.AdCallbackHandler;

/**
 * The callback may be null; the stub checks it on every transaction.
 */
public final class FullScreenCallbackWrapper extends FullScreenContentCallbackStub {

    public final androidx.activity.result.d_2 callback;

    public FullScreenCallbackWrapper(AdCallbackHandler callback) {
        super();
        this.callback = callback;
    }
}
