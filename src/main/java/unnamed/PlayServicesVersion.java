/*
 * Holds the integer resource ID named google_play_services_version.
 */
package unnamed;

public final class PlayServicesVersion {

    public static final int google_play_services_version = 0x7f0b0002;
}
