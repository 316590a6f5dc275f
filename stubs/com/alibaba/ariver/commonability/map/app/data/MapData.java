// Stand-in for the mini-app engine's map component data (com.alibaba.ariver map ability): the last state
// the page rendered into the map; here the map type the calls read and write, the last command and the settings.
package com.alibaba.ariver.commonability.map.app.data;

public class MapData {
    public int mapType;
    public MapCommand command;
    public Setting setting;

    /** The page's map settings: the look of the user's location marker. */
    public static class Setting {
        public LocationMarker locationMarker;
    }
}
