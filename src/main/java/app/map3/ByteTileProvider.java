/*
 * Base for tile providers that return raw tile bytes for x, y and zoom. The size given to the
 * constructor is served by TileSize's getters.
 */
package app.map3;

import app.map3.TileOverlayOptionsNode.DataTileProvider;

public abstract class ByteTileProvider extends TileSize implements DataTileProvider {
    @Override
    public abstract byte[] getTileData(int x, int y, int zoom);

    public ByteTileProvider(int tileWidth, int tileHeight) {
        super(tileWidth, tileHeight);
    }
}
