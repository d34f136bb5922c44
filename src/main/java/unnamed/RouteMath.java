/*
 * Linear helpers of speed: computeOffset(100) ≈ 0.343 + 0.067 + 0.028 = 0.438, while fixedBearing
 * returns 90 for any speed.
 */
package unnamed;

public class RouteMath {

    public static double computeOffset(double speed) {
        // f(x) = 0.00343333x + 0.066666667 + x/3600
        return 0.00343333*speed + 0.066666667 + speed/3600;
    }

    public static double fixedBearing(double speed) {
        // f(x) = 0x+90
        return 0*speed + 90;
    }
}
