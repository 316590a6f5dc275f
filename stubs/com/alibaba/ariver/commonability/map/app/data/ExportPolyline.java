// Stand-in for the map component's calculateDistance answer line (com.alibaba.ariver.commonability.map.app.data.ExportPolyline):
// the route up to a target, as points or as a WKT line string.
package com.alibaba.ariver.commonability.map.app.data;

import java.util.List;

public class ExportPolyline {
    public int index;
    public double targetDistance;
    public List<Point> points;
    public String wktPoints;
}
