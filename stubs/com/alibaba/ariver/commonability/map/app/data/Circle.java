// Stand-in for the mini-app engine's map component data (com.alibaba.ariver map ability): one circle the page
// asked for (centre, radius in metres, RGBA colour strings, stroke width in dp; -1 = stroke width not set).
package com.alibaba.ariver.commonability.map.app.data;

public class Circle {
    public double latitude;
    public double longitude;
    public String color;
    public String fillColor;
    public double radius;
    public double strokeWidth = -1;
}
