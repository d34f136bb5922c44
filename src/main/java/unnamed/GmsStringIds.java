/*
 * Integer resource ID constants for Play services messages: auth client prompts, install, enable
 * and update dialogs, error texts, and sign-in button labels.
 */
package unnamed;

public final class GmsStringIds {
    /**
     * The auth_client group covers titles for enabling, installation, update and bad version, plus
     * a notification message and a requested-by message.
     */
    public static final int auth_client_needs_enabling_title = 0x7f0c0012;

    public static final int auth_client_needs_installation_title = 0x7f0c0013;

    public static final int auth_client_needs_update_title = 0x7f0c0014;

    public static final int auth_client_play_services_err_notification_msg = 0x7f0c0015;

    public static final int auth_client_requested_by_msg = 0x7f0c0016;

    public static final int auth_client_using_bad_version_title = 0x7f0c0017;

    /**
     * The common Play services group has separate title, text and button IDs for enable, install,
     * invalid account, network error, unsupported, unknown issue and update.
     */
    public static final int common_google_play_services_enable_button = 0x7f0c0020;

    public static final int common_google_play_services_enable_text = 0x7f0c0021;

    public static final int common_google_play_services_enable_title = 0x7f0c0022;

    public static final int common_google_play_services_install_button = 0x7f0c0024;

    public static final int common_google_play_services_install_text_phone = 0x7f0c0025;

    public static final int common_google_play_services_install_text_tablet = 0x7f0c0026;

    public static final int common_google_play_services_install_title = 0x7f0c0027;

    public static final int common_google_play_services_invalid_account_text = 0x7f0c0028;

    public static final int common_google_play_services_invalid_account_title = 0x7f0c0029;

    public static final int common_google_play_services_network_error_text = 0x7f0c002b;

    public static final int common_google_play_services_network_error_title = 0x7f0c002c;

    public static final int common_google_play_services_unknown_issue = 0x7f0c0030;

    public static final int common_google_play_services_unsupported_date_text = 0x7f0c0031;

    public static final int common_google_play_services_unsupported_text = 0x7f0c0032;

    public static final int common_google_play_services_unsupported_title = 0x7f0c0033;

    public static final int common_google_play_services_update_button = 0x7f0c0034;

    public static final int common_google_play_services_update_text = 0x7f0c0035;

    public static final int common_google_play_services_update_title = 0x7f0c0036;

    /**
     * Sign-in button labels, in a short form and a long form.
     */
    public static final int common_signin_button_text = 0x7f0c0037;

    public static final int common_signin_button_text_long = 0x7f0c0038;
}
