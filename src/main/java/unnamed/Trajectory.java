package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * Represents a route trajectory
 * 
 */
public class Trajectory extends SpeedCamera {

  /**
   * Both lists start empty rather than null, so hasPoints and hasReversePoints work before any
   * setter runs. Passing null to a setter makes them throw NullPointerException.
   */
  private List<TrackPoint> points = new ArrayList<TrackPoint>();
  private List<TrackPoint> reversePoints = new ArrayList<TrackPoint>();

  /**
   * Stays -1 unless the nine-argument constructor or setIndex supplies a value.
   */
  private int index = -1;

  /**
   * Latitude and longitude of the end point
   */
  private LatLng2 endLatLng;
  private int speed;
  private int distance;

  public Trajectory(double latstart, double lngstart, double latend, double lngend,
      double bearing, int speed, int distance, Date date) {
    super(new LatLng2(latstart, lngstart), bearing, date);
    this.endLatLng = new LatLng2(latend, lngend);
    this.speed = speed;
    this.distance = distance;
  }

  /**
   * Unlike the other constructors, this one also sets index.
   */
  public Trajectory(double latstart, double lngstart, double latend, double lngend,
      double direction, int speed, int distance, Date date, int index) {
    super(new LatLng2(latstart, lngstart), direction, date);
    this.endLatLng = new LatLng2(latend, lngend);
    this.speed = speed;
    this.distance = distance;
    this.index = index;
  }

  /**
   * Constructor setting start and end LatLng2
   * 
   * @param latlngstart
   * @param latlngend
   * @param speed
   * @param direction
   */
  public Trajectory(LatLng2 latlngstart, LatLng2 latlngend, double direction,
      int speed, int distance, Date date) {
    super(latlngstart, direction, date);
    this.endLatLng = latlngend;
    this.speed = speed;
    this.distance = distance;
  }

  /**
   * @return the latend
   */
  public double getEndLat() {
    return endLatLng.getLatitude();
  }

  /**
   * @param latend
   *          the latend to set
   */
  public void setEndLat(double latend) {
    // Changes endLatLng in place. If it came from the LatLng2 constructor, the caller's object
    // changes too.
    this.endLatLng.setLatitude(latend);
  }

  /**
   * @return the lngend
   */
  public double getEndLng() {
    return endLatLng.getLongitude();
  }

  /**
   * @param lngend
   *          the lngend to set
   */
  public void setEndLng(double lngend) {
    this.endLatLng.setLongitude(lngend);
  }

  /**
   * @return the speed
   */
  public int getSpeed() {
    return speed;
  }

  /**
   * @param speed
   *          the speed to set
   */
  public void setSpeed(int speed) {
    this.speed = speed;
  }

  /**
   * @return the distance
   */
  public int getDistance() {
    return distance;
  }

  /**
   * @param distance
   *          the distance to set
   */
  public void setDistance(int distance) {
    this.distance = distance;
  }

  public boolean hasPoints() {
    return points.size() > 0;
  }

  /**
   * @return the points
   */
  public List<TrackPoint> getPoints() {
    return points;
  }

  /**
   * @param points
   *          the points to set
   */
  public void setPoints(List<TrackPoint> points) {
    this.points = points;
  }

  public boolean hasReversePoints() {
    return reversePoints.size() > 0;
  }

  /**
   * @return the reversePoints
   */
  public List<TrackPoint> getReversePoints() {
    return reversePoints;
  }

  /**
   * @param reversePoints
   *          the reversePoints to set
   */
  public void setReversePoints(List<TrackPoint> reversePoints) {
    this.reversePoints = reversePoints;
  }

  /**
   * @return the index
   */
  public int getIndex() {
    return index;
  }

  /**
   * @param index
   *          the index to set
   */
  public void setIndex(int index) {
    this.index = index;
  }

  @Override
  public String toString() {
    return "Trajectory [latlngstart=" + location + ", latlngend="
        + endLatLng + ", speed=" + speed + ", direction=" + direction + ", distance="
        + distance + "]";
  }

  /**
   * Only the start location, endLatLng and speed take part, matching equals. Distance, date, index
   * and both point lists are ignored, so trajectories that differ only there are equal.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((location == null) ? 0 : location.hashCode());
    result = prime * result + ((endLatLng == null) ? 0 : endLatLng.hashCode());
    result = prime * result + speed;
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
    Trajectory other = (Trajectory) obj;
    if (location == null) {
      if (other.location != null)
        return false;
    } else if (!location.equals(other.location))
      return false;
    if (endLatLng == null) {
      if (other.endLatLng != null)
        return false;
    } else if (!endLatLng.equals(other.endLatLng))
      return false;
    if (speed != other.speed)
      return false;
    return true;
  }


}
