// Stand-in for the map vendor's SDK (com.amap.api.maps.model.TileOverlayOptions): what a tile layer is made of.
package com.amap.api.maps.model;

/**
 * Only the tile provider can be read back in this stub, while the map SDK's class also has getters
 * for the cache settings and zIndex.
 */
public class TileOverlayOptions {
    TileProvider tileProvider;
    String diskCacheDir;
    boolean diskCacheEnabled = true;
    int diskCacheSize;
    int memCacheSize;
    boolean memoryCacheEnabled = true;
    float zIndex;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        this.tileProvider = provider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public TileOverlayOptions diskCacheDir(String dir) {
        this.diskCacheDir = dir;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        this.diskCacheSize = size;
        return this;
    }

    public TileOverlayOptions memCacheSize(int size) {
        this.memCacheSize = size;
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
