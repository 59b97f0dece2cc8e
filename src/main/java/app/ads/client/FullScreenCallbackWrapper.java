/*
 * Full-screen callback stub holding a d_2 callback that its base class invokes after casting
 * itself.
 */
package app.ads.client;

public final class FullScreenCallbackWrapper extends FullScreenContentCallbackStub {

    public final androidx.activity.result.d_2 callback;

    public FullScreenCallbackWrapper(androidx.activity.result.d_2 callback) {
        super();
        this.callback = callback;
    }
}
