// Stand-in for the mini-app engine's map component data (com.alibaba.ariver map ability): the last state
// the page rendered into the map; here only the map type the calls read and write.
package com.alibaba.ariver.commonability.map.app.data;

public class MapData {
    public int mapType;
}
