package app.map;

import app.map3.CustomMapStyleOptions2;

import com.alibaba.ariver.commonability.map.sdk.api.MapApi;

/**
 * The custom map style setter
 *
 */
public interface MapStyleSetter {

    /**
     * Set the custom map style
     * @param customMapStyleOptions The custom map style options
     */
    void setCustomMapStyle(MapApi mapApi, CustomMapStyleOptions2 customMapStyleOptions);
}
