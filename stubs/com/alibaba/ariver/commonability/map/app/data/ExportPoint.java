// Stand-in for the map component's calculateDistance answer point (com.alibaba.ariver.commonability.map.app.data.ExportPoint).
package com.alibaba.ariver.commonability.map.app.data;

public class ExportPoint {
    public int index;
    public double targetDistance;
    public int targetLineIndex;
    public double latitude;
    public double longitude;
}
