/*
 * Mutable latitude and longitude pair with value equality. It serves as a camera's position and as
 * the manager's current and last positions.
 */
package unnamed;

public class LatLng2 {
    private double latitude;
    private double longitude;

    public LatLng2(double latitude, double longitude) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng [lat=" + latitude + ", lng=" + longitude + "]";
    }

    /**
     * hashCode and equals both compare the exact bits of each double, so 0.0 and -0.0 differ and
     * NaN equals NaN. Changing a coordinate through a setter changes the hash, so an instance must
     * not be mutated while it is held in a hash-based collection.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // LatLng2.
        if (getClass() != obj.getClass())
            return false;
        LatLng2 other = (LatLng2) obj;
        if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(other.latitude))
            return false;
        if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(other.longitude))
            return false;
        return true;
    }
}
