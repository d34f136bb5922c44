package unnamed;

import java.util.Date;

public class FixedControl extends SpeedCamera {

  private int speed;
  private int type;

  /**
   * Leaves type at 0. The other constructor leaves speed at 0.
   */
  public FixedControl(double lat, double lng, double direction, int speed,
      Date date) {
    super(new LatLng2(lat, lng), direction, date);
    this.speed = speed;
  }
  
  /**
   * Creates a new fixed control
   * @param latlng location
   * @param direction direction this control is facing
   * @param type control type
   * @param date the date this control got reported
   */
  public FixedControl(LatLng2 latlng, int direction, int type, Date date) {
    // The int direction is widened to double for the superclass.
    super(latlng, direction, date);
    this.type = type;
  }

  /**
   * @return the type
   */
  public int getType() {
    return type;
  }

  /**
   * @param type the type to set
   */
  public void setType(int type) {
    this.type = type;
  }

  public int getSpeed() {
    return speed;
  }

  public void setSpeed(int speed) {
    this.speed = speed;
  }

  @Override
  public String toString() {
    return "VasteControle [latlng=" + location + ", direction="
        + direction + ", type=" + type + ", speed=" + speed + "]";
  }

  /**
   * Hashes direction bits, location, speed and type, the same fields equals compares. Date is
   * left out of both.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    long temp;
    temp = Double.doubleToLongBits(direction);
    result = prime * result + (int) (temp ^ (temp >>> 32));
    result = prime * result + ((location == null) ? 0 : location.hashCode());
    result = prime * result + speed;
    result = prime * result + type;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    FixedControl other = (FixedControl) obj;
    // Compares bits, so NaN matches NaN while 0.0 and -0.0 differ.
    if (Double.doubleToLongBits(direction) != Double
        .doubleToLongBits(other.direction))
      return false;
    if (location == null) {
      if (other.location != null)
        return false;
    } else if (!location.equals(other.location))
      return false;
    if (speed != other.speed)
      return false;
    if (type != other.type)
      return false;
    return true;
  }

}
