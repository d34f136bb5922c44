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
   * Distance along the trajectory, in metres
   */
  private int distance;
  /**
   * Id of the trajectory the point belongs to
   */
  private int trajectoryId;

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
   * @param distance distance along the trajectory
   * @param trajectoryId trajectory id
   */
  public TrackPoint(int sequence, LatLng2 latLng, int distance, int trajectoryId) {
    super();
    this.sequence = sequence;
    this.latLng = latLng;
    this.distance = distance;
    this.trajectoryId = trajectoryId;
  }

  /**
   * Creates a new track point
   * @param sequence sequence number in the track
   * @param lat Latitude
   * @param lng Longitude
   * @param distance distance along the trajectory
   * @param trajectoryId trajectory id
   */
  public TrackPoint(int sequence, double lat, double lng, int distance,
      int trajectoryId) {
    super();
    this.sequence = sequence;
    // Builds a new LatLng2, while the other constructor stores the caller's instance, so changes
    // to that instance show through there.
    this.latLng = new LatLng2(lat, lng);
    this.distance = distance;
    this.trajectoryId = trajectoryId;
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
   * @return the distance
   */
  public int getDistance() {
    return distance;
  }

  /**
   * @param distance the distance to set
   */
  public void setDistance(int distance) {
    this.distance = distance;
  }

  /**
   * @return the trajectory id
   */
  public int getTrajectoryId() {
    return trajectoryId;
  }

  /**
   * @param trajectoryId the trajectory id to set
   */
  public void setTrajectoryId(int trajectoryId) {
    this.trajectoryId = trajectoryId;
  }

  /**
   * Negative, zero or positive as this point comes before, at or after another in the track.
   * Location, distance and trajectory id are ignored.
   */
  public int compareSequence(TrackPoint another) {
    return this.sequence - another.sequence;
  }

}
