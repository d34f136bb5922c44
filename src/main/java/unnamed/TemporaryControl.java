package unnamed;

import java.util.Date;

public class TemporaryControl extends SpeedCamera {

  /**
   * Defaults to true, but both constructors overwrite it, so a null argument leaves it null.
   */
  private Boolean enabled = true;

  public TemporaryControl(double latitude, double longitude, double direction,
      Date date, Boolean enabled) {
    super(latitude, longitude, direction, date);
    this.enabled = enabled;
  }

  /**
   * Creates a new temporary control object
   * @param latlng the location of the control
   * @param direction the direction
   * @param date the date this control was reported
   * @param enabled if the control is active or not
   */
  public TemporaryControl(LatLng2 latlng, double direction,
      Date date, Boolean enabled) {
    super(latlng, direction, date);
    this.enabled = enabled;
  }

  /**
   * @return the enabled
   */
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public String toString() {
    return "TempControle [latlng=" + location + ", direction="
        + direction + ", date=" + date + ", enabled=" + enabled + "]";
  }

  /**
   * Hashes the same four fields that equals compares: date, direction bits, enabled and location.
   * This keeps the hashes of equal objects equal.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((date == null) ? 0 : date.hashCode());
    long temp;
    temp = Double.doubleToLongBits(direction);
    result = prime * result + (int) (temp ^ (temp >>> 32));
    result = prime * result + ((enabled == null) ? 0 : enabled.hashCode());
    result = prime * result + ((super.location == null) ? 0 : super.location.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires the exact class, so an instance of a subclass never equals a TemporaryControl.
    if (getClass() != obj.getClass())
      return false;
    TemporaryControl other = (TemporaryControl) obj;
    if (date == null) {
      if (other.date != null)
        return false;
    } else if (!date.equals(other.date))
      return false;
    // Compares raw bits, so NaN equals NaN and 0.0 differs from -0.0.
    if (Double.doubleToLongBits(direction) != Double
        .doubleToLongBits(other.direction))
      return false;
    if (enabled == null) {
      if (other.enabled != null)
        return false;
    } else if (!enabled.equals(other.enabled))
      return false;
    if (location == null) {
      if (other.location != null)
        return false;
    } else if (!location.equals(other.location))
      return false;

    return true;
  }

}
