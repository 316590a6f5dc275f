// Stand-in for the map component's point maker (com.alibaba.ariver.commonability.map.app.core.m_2, obfuscated name):
// makes the component's Point from a coordinate read out of a line string.
package com.alibaba.ariver.commonability.map.app.core;

import com.alibaba.ariver.commonability.map.app.data.Point;

import app.runtime.LineStringUtils;

public class m_2 implements LineStringUtils.PointMaker<Point> {
    public static final m_2 INSTANCE = new m_2();

    @Override
    public Point newPoint(double latitude, double longitude) {
        return new Point(latitude, longitude);
    }
}
