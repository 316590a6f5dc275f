// Stand-in for the mini-app engine's map component data (com.alibaba.ariver map ability): the command part
// of the last render; here the includePoints options (padding, keep skew/rotate, animate).
package com.alibaba.ariver.commonability.map.app.data;

import app.map2.MapViewConfig;

public class MapCommand {
    public MapViewConfig includePoints;
}
