/*
 * Builds AMap TileOverlayOptions through TileOverlayOptionsNode, and each setter returns this. The
 * cache and z-index settings are forwarded as given. The two tileProvider overloads bridge app
 * callbacks into tile providers: a TileUrlSource becomes a UrlTileProvider and a DataTileProvider
 * becomes a BinaryTileProvider. Each one passes x, y and z through unchanged, and null is
 * forwarded instead of a provider.
 */
package app.map.adapter;

import com.amap.api.maps.model.TileOverlayOptions;

import app.map.base.AMapSdkWrapper;
import app.map3.TileOverlayOptionsNode;

import java.net.URL;

public class TileOverlayOptionsAdapter extends AMapSdkWrapper<TileOverlayOptions> implements TileOverlayOptionsNode<TileOverlayOptions> {

    public TileOverlayOptionsAdapter(){
        super(new TileOverlayOptions());
    }

    @Override
    public TileOverlayOptionsNode<TileOverlayOptions> diskCacheDir(String arg0) {
        // The directory path and the cache sizes below are forwarded without any check.
        sdkObject.diskCacheDir(arg0);
        return this;
    }


    @Override
    public TileOverlayOptionsNode<TileOverlayOptions> diskCacheEnabled(boolean arg0) {
        sdkObject.diskCacheEnabled(arg0);
        return this;
    }


    @Override
    public TileOverlayOptionsNode<TileOverlayOptions> diskCacheSize(int arg0) {
        sdkObject.diskCacheSize(arg0);
        return this;
    }


    @Override
    public TileOverlayOptionsNode<TileOverlayOptions> memCacheSize(int arg0) {
        sdkObject.memCacheSize(arg0);
        return this;
    }


    @Override
    public TileOverlayOptionsNode<TileOverlayOptions> memoryCacheEnabled(boolean arg0) {
        sdkObject.memoryCacheEnabled(arg0);
        return this;
    }

    @Override
    public TileOverlayOptionsNode<TileOverlayOptions> zIndex(float arg0) {
        sdkObject.zIndex(arg0);
        return this;
    }

    @Override
    public TileOverlayOptionsNode<TileOverlayOptions> tileProvider(final TileUrlSource tileUrlSource) {
        if(tileUrlSource != null){
            // The anonymous provider keeps the TileUrlSource and asks it for every tile, so tile
            // (3, 5, 4) is requested as getTileUrl(3, 5, 4). Whatever URL comes back, null
            // included, goes to the SDK as is.
            sdkObject.tileProvider(new UrlTileProvider(){
                @Override
                public URL getTileUrl(int x, int y, int z) {
                    return tileUrlSource.getTileUrl(x,y,z);
                }
            });
        }else{
            // Null is forwarded to the SDK rather than ignored.
            sdkObject.tileProvider(null);
        }
        return this;
    }

    @Override
    public TileOverlayOptionsNode<TileOverlayOptions> tileProvider(final DataTileProvider provider) {
        if(provider != null){
            // The byte array from the DataTileProvider is returned unchanged for each requested x,
            // y and z.
            sdkObject.tileProvider(new BinaryTileProvider(){
                @Override
                public byte[] getTileData(int x, int y, int z) {
                    return provider.getTileData(x,y,z);
                }
            });
        }else{
            sdkObject.tileProvider(null);
        }
        return this;
    }

}
