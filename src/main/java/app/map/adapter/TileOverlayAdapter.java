/*
 * Wraps a live AMap TileOverlay behind TileOverlayNode. Its one operation, remove, forwards only
 * when an overlay is present.
 */
package app.map.adapter;

import com.amap.api.maps.model.TileOverlay;

import app.map.base.AMapSdkWrapper;
import app.map3.TileOverlayNode;

public class TileOverlayAdapter extends AMapSdkWrapper<TileOverlay> implements TileOverlayNode<TileOverlay> {
    public TileOverlayAdapter(TileOverlay sdk) {
        super(sdk);
    }


    @Override
    public void remove() {
        if(null != sdkObject){
            sdkObject.remove();
        }
    }


}
