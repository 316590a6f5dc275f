// Stand-in for the map component's calculateDistance params (com.alibaba.ariver.commonability.map.app.data.CalculateDistance),
// bound from the page's JSON.
package com.alibaba.ariver.commonability.map.app.data;

import java.util.List;

public class CalculateDistance {
    public List<Point> points;
    public String wktPoints;
    public int requestType;
    public int responseType;
    public List<Double> targetDistances;
    public boolean exportTotalDistance;
    public boolean exportPolylines;
}
