/*
 * Adapts a subclass that maps tile coordinates to a URL into an SDK TileProvider: getTile reads
 * the whole response into memory and wraps it in a Tile of getTileWidth by getTileHeight.
 */
package app.map.adapter;

import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    public Tile getTile(int x, int y, int zoom) {
        URL url = getTileUrl(x, y, zoom);
        // A null URL means no tile for these coordinates, so no connection is opened.
        if (url == null) {
            return TileProvider.NO_TILE;
        }
        Tile result = TileProvider.NO_TILE;
        try {
            result = Tile.obtain(getTileWidth(), getTileHeight(), IOUtils.readToByte(url.openStream()));
        } catch (Exception e) {
            RVLogger.e("BaseUrlTileProvider", e);
        }
        return result;
    }

    /**
     * 根据传入的tile坐标和zoom信息，返回网络地图资源对应的URL。
     *
     * @return 如果返回null，代表该tile不提供瓦片数据
     */
    public abstract URL getTileUrl(int x, int y, int zoom);
}
