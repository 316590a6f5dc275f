// Stand-in for the map component's marker-translation params (com.alibaba.ariver.commonability.map.app.data.TranslateMarker),
// bound from the page's JSON.
package com.alibaba.ariver.commonability.map.app.data;

public class TranslateMarker {
    public String markerId;
    public int duration;
}
