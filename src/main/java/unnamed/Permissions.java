/*
 * Permission name strings C2D_MESSAGE and MAPS_RECEIVE, held as plain constants.
 */
package unnamed;

public final class Permissions {
    public static final String C2D_MESSAGE = "com.acmesoft.flitscontrole.permission.C2D_MESSAGE";

    public static final String MAPS_RECEIVE = "com.acmesoft.flitscontrole.permission.MAPS_RECEIVE";
}
