// Stand-in for the map component's plain coordinate (obfuscated package app.runtime): a latitude/longitude pair,
// equal to another with the same two values.
package app.runtime;

public class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GeoPoint && Double.compare(((GeoPoint) o).latitude, latitude) == 0
                && Double.compare(((GeoPoint) o).longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }
}
