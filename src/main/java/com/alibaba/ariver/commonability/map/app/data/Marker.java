package com.alibaba.ariver.commonability.map.app.data;

import java.io.Serializable;

/**
 * A marker as the page declares it; the map marker built from it carries it as its object.
 */
public class Marker implements Serializable {
    public String id;
    /** What the marker may collide with; empty: it never collides. */
    public String collision;
    /** Of colliding markers, the higher rank stays shown. */
    public Integer rank;
}
