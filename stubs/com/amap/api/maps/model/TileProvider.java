// Stand-in for the map vendor's SDK (com.amap.api.maps.model.TileProvider): gives the tiles of a tile layer.
package com.amap.api.maps.model;

public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);

    default int getTileWidth() {
        return 256;
    }

    default int getTileHeight() {
        return 256;
    }
}
