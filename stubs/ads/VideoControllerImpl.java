// Stand-in for the Google Mobile Ads SDK's video controller (the class VideoControllerStub casts
// itself to): lock guards lifecycleCallbacks.
package ads;

import app.ads.client.VideoControllerStub;
import app.ads.client.VideoLifecycleCallbacks;

public final class VideoControllerImpl extends VideoControllerStub {
    public final Object lock = new Object();
    public VideoLifecycleCallbacks lifecycleCallbacks;
}
