package unnamed;

/**
 *
 * Represents a GPS point in a track.
 *
 */
public class TrackPoint implements Comparable {

  /**
   * Sequence number in the track.
   */
  private int sequence;
  /**
   * latitude and longitude
   */
  private LatLng2 latLng;
  /**
   * Speed
   */
  private int speed;
  /**
   * Direction
   */
  private int direction;

  /* (non-Javadoc)
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public int compareTo(Object another) {
      // Ordering uses the sequence number only. The cast throws ClassCastException if another is
      // not a TrackPoint.
      return compareSequence((TrackPoint) another);
  }

  /**
   * Creates a new track point
   * @param sequence sequence number in the track
   * @param latLng location
   * @param speed speed
   * @param direction direction
   */
  public TrackPoint(int sequence, LatLng2 latLng, int speed, int direction) {
    super();
    this.sequence = sequence;
    this.latLng = latLng;
    this.speed = speed;
    this.direction = direction;
  }

  /**
   * Creates a new track point
   * @param sequence sequence number in the track
   * @param lat Latitude
   * @param lng Longitude
   * @param speed speed
   * @param direction direction
   */
  public TrackPoint(int sequence, double lat, double lng, int speed,
      int direction) {
    super();
    this.sequence = sequence;
    // Builds a new LatLng2, while the other constructor stores the caller's instance, so changes
    // to that instance show through there.
    this.latLng = new LatLng2(lat, lng);
    this.speed = speed;
    this.direction = direction;
  }

  /**
   * @return the sequence
   */
  public int getSequence() {
    return sequence;
  }

  /**
   * @param sequence the sequence to set
   */
  public void setSequence(int sequence) {
    this.sequence = sequence;
  }

  /**
   * @return the location
   */
  public LatLng2 getLatLng() {
    return latLng;
  }

  /**
   * @param latLng the location to set
   */
  public void setLatLng(LatLng2 latLng) {
    this.latLng = latLng;
  }

  /**
   * @return the speed
   */
  public int getSpeed() {
    return speed;
  }

  /**
   * @param speed the speed to set
   */
  public void setSpeed(int speed) {
    this.speed = speed;
  }

  /**
   * @return the direction
   */
  public int getDirection() {
    return direction;
  }

  /**
   * @param direction the direction to set
   */
  public void setDirection(int direction) {
    this.direction = direction;
  }

  /**
   * Negative, zero or positive as this point comes before, at or after another in the track.
   * Location, speed and direction are ignored.
   */
  public int compareSequence(TrackPoint another) {
    return this.sequence - another.sequence;
  }

}
