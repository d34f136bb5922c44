/*
 * Integer ID constants for the map display types none, normal, satellite, terrain and hybrid.
 */
package unnamed;

public final class MapTypeIds {
    public static final int none = 0x7f090000;

    public static final int normal = 0x7f090001;

    public static final int satellite = 0x7f090002;

    public static final int terrain = 0x7f090003;

    public static final int hybrid = 0x7f090004;
}
