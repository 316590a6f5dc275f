// Stand-in for the map component's WKT helper (obfuscated package app.runtime): a route as a WKT line string,
// "LINESTRING(lng lat, lng lat, ...)" (x is the longitude), to and from the component's points.
package app.runtime;

import com.alibaba.ariver.commonability.map.app.data.Point;

import java.util.ArrayList;
import java.util.List;

public class LineStringUtils {
    public interface PointMaker<P> {
        P newPoint(double latitude, double longitude);
    }

    /** The points of a line string; null when the text is empty. A malformed pair throws NumberFormatException. */
    public static <P> List<P> fromLineString(String wkt, PointMaker<P> maker) {
        if (wkt == null || wkt.trim().isEmpty()) {
            return null;
        }
        String body = wkt.trim();
        int open = body.indexOf('(');
        int close = body.lastIndexOf(')');
        if (open >= 0 && close > open) {
            body = body.substring(open + 1, close);
        }
        List<P> points = new ArrayList<>();
        for (String pair : body.split(",")) {
            String[] xy = pair.trim().split("\\s+");
            if (xy.length < 2) {
                throw new NumberFormatException("not a coordinate: " + pair);
            }
            points.add(maker.newPoint(Double.parseDouble(xy[1]), Double.parseDouble(xy[0])));
        }
        return points;
    }

    public static String toLineString(List<Point> points) {
        StringBuilder sb = new StringBuilder("LINESTRING(");
        for (int i = 0; i < points.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(points.get(i).longitude).append(' ').append(points.get(i).latitude);
        }
        return sb.append(')').toString();
    }
}
