// Stand-in for the map component's location point (obfuscated v4.LocationPoint): x is the longitude, y the latitude.
package v4;

public class LocationPoint {
    public double x;
    public double y;
}
