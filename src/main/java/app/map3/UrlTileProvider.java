/*
 * Base for tile providers that return a URL for each x, y and zoom; TileSize supplies the size
 * getters that TileUrlSource also requires.
 */
package app.map3;

import app.map3.TileOverlayOptionsNode.TileUrlSource;

import java.net.URL;

public abstract class UrlTileProvider extends TileSize implements TileUrlSource {
    @Override
    public abstract URL getTileUrl(int x, int y, int zoom);

    public UrlTileProvider(int tileWidth, int tileHeight) {
        super(tileWidth, tileHeight);
    }
}
