// Stand-in for the Google Mobile Ads SDK's lite-SDK failed-load task: tells the stub's listener, if
// any, that the load failed (error code 0, internal error).
package app.ads.client;

public final class AdLoadFailedTask implements Runnable {
    private final LightweightAdStub stub;

    public AdLoadFailedTask(LightweightAdStub stub) {
        this.stub = stub;
    }

    @Override
    public void run() {
        AdListener listener = this.stub.callback;
        if (listener != null) listener.onAdFailedToLoad(0);
    }
}
