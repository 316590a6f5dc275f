/*
 * Serializable polygon with an id, vertices, stroke and fill colors, stroke width and display
 * ranges; reset passes only points to ColorUtils.reset.
 */
package com.alibaba.ariver.commonability.map.app.data;

import java.io.Serializable;
import java.util.List;

import com.taobao.kepler.utils.ColorUtils;
import app.runtime.Resettable;

public class Polygon implements Serializable, Resettable {
    public String id;
    public List<Point> points;
    public String color;
    public String fillColor;
    public double width;
    public List<Range> displayRanges;

    @Override
    public void reset() {
        ColorUtils.reset(this.points);
    }
}
