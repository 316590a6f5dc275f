package com.alibaba.ariver.commonability.map.app.marker.grid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups cells that lie closer than a distance on screen. Cells are taken in the given order: a cell
 * within the distance of a group's refer joins that group, else it starts a group of its own. A grid
 * of the distance's size keeps the search to neighbouring squares.
 */
public class GridCollider {

    public static List<Cell> collision(List<Cell> cells, int distance) {
        List<Cell> groups = new ArrayList<>();
        int size = Math.max(distance, 1);
        Map<Long, List<Cell>> grid = new HashMap<>();
        for (Cell cell : cells) {
            int gx = Math.floorDiv(cell.x, size);
            int gy = Math.floorDiv(cell.y, size);
            Cell found = null;
            for (int dx = -1; dx <= 1 && found == null; dx++) {
                for (int dy = -1; dy <= 1 && found == null; dy++) {
                    List<Cell> square = grid.get(key(gx + dx, gy + dy));
                    if (square == null) {
                        continue;
                    }
                    for (Cell group : square) {
                        long ex = group.x - cell.x;
                        long ey = group.y - cell.y;
                        if (ex * ex + ey * ey < (long) distance * distance) {
                            found = group;
                            break;
                        }
                    }
                }
            }
            if (found != null) {
                found.children.add(cell);
            } else {
                Cell group = new Cell(cell);
                groups.add(group);
                grid.computeIfAbsent(key(gx, gy), k -> new ArrayList<>()).add(group);
            }
        }
        return groups;
    }

    private static long key(int gx, int gy) {
        return ((long) gx << 32) ^ (gy & 0xffffffffL);
    }
}
