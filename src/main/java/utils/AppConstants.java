/*
 * Mutable static values shared across screens; nothing here persists them, so each starts from its
 * default in a new process.
 */
package utils;

import android.net.Uri;

/**
 * Names and paths shared by the card, share and album screens.
 */
public class AppConstants {
    /**
     * Saved cards go to Downloads/folderName.
     */
    public static String folderName = "InvitationCardMaker";
    /**
     * The last saved card: its path, and its media store Uri once the scan has finished.
     */
    public static String imagePath = "";
    /**
     * Null until something assigns it, so readers must handle null.
     */
    public static Uri imageUri;
    public static String shareText = "Made with Invitation Card Maker.";
    public static String appName = "Invitation Card Maker";
    public static String creatorName = "SysaTec";
}
