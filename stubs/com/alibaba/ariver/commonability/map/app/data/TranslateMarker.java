// Stand-in for the map component's marker-translation params (com.alibaba.ariver.commonability.map.app.data.TranslateMarker),
// bound from the page's JSON.
package com.alibaba.ariver.commonability.map.app.data;

public class TranslateMarker {
    public String markerId;
    public int duration;
    /** Where the marker moves to. */
    public Point destination;
    /** Turn the marker toward its destination, else to rotate degrees. */
    public boolean autoRotate;
    public float rotate;
    /** Echoed to the page's animationEnd event. */
    public String element;
    public String translateMarkerId;
}
