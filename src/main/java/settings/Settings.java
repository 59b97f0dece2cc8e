/*
 * Holds three global static Boolean flags.
 */
package settings;

/**
 * 정적 플래그 모음.
 */
public final class Settings {

    /**
     * Boxed flags start null, so unboxing before assignment throws.
     */
    public static Boolean flagOne;
    public static Boolean flagTwo;
    public static Boolean flagThree;

}
