/*
 * Adapts a subclass that supplies raw tile bytes to the map SDK's TileProvider: getTile asks
 * getTileData for the bytes and wraps them in a Tile sized by getTileWidth and getTileHeight,
 * which subclasses must still supply.
 */
package app.map.adapter;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;

public abstract class BinaryTileProvider implements TileProvider {
    public Tile getTile(int x, int y, int zoom) {
        // Starts as NO_TILE so that a null from getTileData, or any exception, yields the SDK's
        // no-tile marker instead of null.
        Tile result = TileProvider.NO_TILE;
        try {
            byte[] bytes = getTileData(x, y, zoom);
            if (bytes != null) {
                result = Tile.obtain(getTileWidth(), getTileHeight(), bytes);
            }
        } catch (Exception e) {
            RVLogger.e("BaseBinaryTileProvider", e);
        }
        return result;
    }

    /**
     * 根据传入的tile坐标和zoom信息，返回Tile中包含的内容数据。
     *
     * @return 如果返回null，代表该tile不提供瓦片数据
     */
    public abstract byte[] getTileData(int x, int y, int zoom);
}
