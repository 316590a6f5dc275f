// Stand-in for the mini-app engine's map component data (com.alibaba.ariver map ability): the includePoints
// request as the page sends it: the points to fit the camera to and the padding, in dp (top, right, bottom,
// left, or one value for all sides).
package com.alibaba.ariver.commonability.map.app.data;

import java.util.List;

public class IncludePoints {
    public List<Point> points;
    public List<Double> padding;
}
