/*
 * Mutable static settings with defaults. Nothing here loads or saves them, so any change lasts
 * only for the running process.
 */
package sysatec.invitationcardmaker.SysaTecSplash.Activity;

/**
 * App-wide settings of the home screen. The links are replaced by the splash JSON when it has
 * them, and the display size is stored by MainActivity.
 */
public class AppConfig {
    /**
     * Names this app to the splash server: the more-apps list is read from splash_33/appCode.
     */
    public static String appCode = "sysatec.invitationcardmaker";
    public static String shareMessage = "Make your own invitation cards with Invitation Card Maker.";
    public static String developerName = "SysaTec";
    /**
     * Both links are empty until something assigns them, so code that opens them meets an empty
     * string before that.
     */
    public static String accountLink = "";
    public static String privacyLink = "";
    public static int displayWidth;
    public static int displayHeight;
}
