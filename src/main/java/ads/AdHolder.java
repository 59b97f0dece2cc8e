package ads;

import platform.AdService;

/**
 * The frame clock (written by GxSurfaceView's frame) and the ad service (written by SceneHost).
 */
public final class AdHolder {
    /** System.currentTimeMillis() of the last frame. */
    public static long lastFrameTime;
    /** Milliseconds since the last frame (16 after a gap over 300 ms). */
    public static long frameDelta;
    /** The tween clock: the sum of frameDelta. */
    public static long elapsedTime;
    /** Frames per second the render thread paces for (16 ms a frame). */
    public static float frameRate = 60.0F;
    public static long gameStartTime;
    public static AdService adService;
}
