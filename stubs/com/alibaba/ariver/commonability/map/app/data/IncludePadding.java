// Stand-in for the mini-app engine's map component data (com.alibaba.ariver map ability): the padding, in dp,
// kept free around points the camera is fitted to.
package com.alibaba.ariver.commonability.map.app.data;

public class IncludePadding {
    public double top;
    public double right;
    public double bottom;
    public double left;
}
