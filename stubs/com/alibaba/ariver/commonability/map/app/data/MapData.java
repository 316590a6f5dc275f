// Stand-in for the mini-app engine's map component data (com.alibaba.ariver map ability): the last state
// the page rendered into the map; here the map type the calls read and write and the last command.
package com.alibaba.ariver.commonability.map.app.data;

public class MapData {
    public int mapType;
    public MapCommand command;
}
