package services;

/**
 * Device services of the host activity (ActivityBridge). Callers use the names openLink,
 * currentLanguage and init, which hand on to the methods below.
 */
public interface DeviceService {
    void openUrl(String url);

    String getLanguage();

    void keepScreenOn();

    default void openLink(String url) {
        openUrl(url);
    }

    default String currentLanguage() {
        return getLanguage();
    }

    /** Called once at the start: keeps the screen on while the game runs. */
    default void init() {
        keepScreenOn();
    }
}
