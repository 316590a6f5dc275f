package com.alibaba.ariver.commonability.map.app.marker.grid;

import com.alibaba.ariver.commonability.map.app.core.MapMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * A marker's place on screen, or a group of colliding ones: a group has no target, its refer is the
 * member that stays shown and its children are all its members.
 */
public class Cell {
    public final Object target;
    public final int x;
    public final int y;
    public Cell refer;
    public final List<Cell> children = new ArrayList<>();

    public Cell(MapMarker mapMarker) {
        target = mapMarker;
        x = mapMarker.screenLocation != null ? mapMarker.screenLocation.x : 0;
        y = mapMarker.screenLocation != null ? mapMarker.screenLocation.y : 0;
    }

    Cell(Cell refer) {
        target = null;
        x = refer.x;
        y = refer.y;
        this.refer = refer;
        children.add(refer);
    }
}
