/*
 * Plain holder for six text fields describing a control: type, road, city, street, zone and
 * direction. Each has a getter and a setter with no validation, so any field may be null.
 */
package unnamed;

public class ControlDetails {
    private String type;
    private String road;
    private String city;
    private String street;
    private String zone;
    private String direction;

    /**
     * All six parameters are Strings, so the compiler cannot catch swapped arguments. Callers must
     * pass them in the order type, road, city, street, zone, direction.
     */
    public ControlDetails(String type, String road, String city, String street, String zone, String direction){
        this.type = type;
        this.road = road;
        this.city = city;
        this.street = street;
        this.zone = zone;
        this.direction = direction;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
