/*
 * Builder contract for tile overlay options: disk and memory cache settings, z-index and a tile
 * source. Each setter returns a TileOverlayOptionsNode for chaining. A tile source is either a
 * DataTileProvider or a TileUrlSource; both are keyed by tile x, y and zoom and report tile width
 * and height.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import java.net.URL;

public interface TileOverlayOptionsNode<T> extends MapSDKNode<T> {
    /**
     * Tile source that returns a tile's contents directly as bytes; ByteTileProvider implements
     * it.
     */
    public interface DataTileProvider {
        byte[] getTileData(int x, int y, int zoom);

        int getTileHeight();

        int getTileWidth();
    }

    /**
     * Tile source that returns a URL for each tile; UrlTileProvider implements it.
     */
    public interface TileUrlSource {
        int getTileHeight();

        URL getTileUrl(int x, int y, int zoom);

        int getTileWidth();
    }

    TileOverlayOptionsNode<T> diskCacheDir(String dir);

    TileOverlayOptionsNode<T> diskCacheEnabled(boolean enabled);

    TileOverlayOptionsNode<T> diskCacheSize(int size);

    TileOverlayOptionsNode<T> memCacheSize(int size);

    TileOverlayOptionsNode<T> memoryCacheEnabled(boolean enabled);

    TileOverlayOptionsNode<T> tileProvider(TileUrlSource tileUrlSource);

    TileOverlayOptionsNode<T> tileProvider(DataTileProvider dataTileProvider);

    TileOverlayOptionsNode<T> zIndex(float zIndex);

    @Override
    T getSDKNode();

    @Override
    MapSDKContext.MapSDK getMapSDK();

    @Override
    boolean is2dMapSdk();

    @Override
    boolean is3dMapSdk();

    @Override
    boolean isGoogleMapSdk();

    @Override
    boolean isWebMapSdk();
}
