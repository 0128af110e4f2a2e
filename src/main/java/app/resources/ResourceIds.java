/*
 * Exposes two Android string resource ids, a title and a message, as constants.
 */
package app.resources;

public final class ResourceIds {

    public static final int TITLE_RES_ID =
            R.string.ipaddx_ip_address_copy_paste_title;

    public static final int MESSAGE_RES_ID =
            R.string.ipaddx_ip_address_copy_paste_message;
}
