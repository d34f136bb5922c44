/*
 * Pairs a SpeedCamera with a distance so that lists of these pairs sort by distance, nearest
 * first.
 */
package unnamed;

public class CameraDistance implements Comparable{
    private SpeedCamera camera;
    private double distance;
    @Override
    public int compareTo(Object other){
        // Throws ClassCastException when other is not a CameraDistance. Otherwise compareDistance
        // returns 1, -1 or 0; for example, 120.0 against 80.0 gives 1. Ties give 0, so
        // Collections.sort, which is stable, keeps their order.
        CameraDistance compareCD = (CameraDistance)other;
        return compareDistance(compareCD);
    }
    public CameraDistance(SpeedCamera camera, double distance){
        super();
        this.camera = camera;
        this.distance = distance;
    }
    public int compareDistance(CameraDistance compareDistance){
        int result;
        if(this.distance > compareDistance.distance){
            result = 1;
        }
        else if(compareDistance.distance > this.distance){
            result = -1;
        }
        else{
            result = 0;
        }
        return result;
    }
    public double getDistance() {
        return distance;
    }
    public void setDistance(double distance) {
        this.distance = distance;
    }
    public SpeedCamera getCamera() {
        return camera;
    }
    public void setCamera(SpeedCamera camera) {
        this.camera = camera;
    }
}
