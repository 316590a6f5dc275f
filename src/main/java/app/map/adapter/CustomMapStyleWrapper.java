/*
 * Holds a new SDK CustomMapStyleOptions and exposes it through the app's CustomMapStyleOptions2
 * interface. Each setter passes its value straight to the SDK object and returns this, so a style
 * can be set up in one chain such as setEnable(true).setStyleId(id).setStyleDataPath(path);
 * isEnable reads the flag back from the same object.
 */
package app.map.adapter;

import app.map.base.AMapSdkWrapper;
import app.map3.CustomMapStyleOptions2;

import com.amap.api.maps.model.CustomMapStyleOptions;

public class CustomMapStyleWrapper extends AMapSdkWrapper<CustomMapStyleOptions> implements CustomMapStyleOptions2<CustomMapStyleOptions> {

    public CustomMapStyleWrapper() {
        super(new CustomMapStyleOptions());
    }

    @Override
    public boolean isEnable() {
        return sdkObject.isEnable();
    }

    @Override
    public CustomMapStyleOptions2<CustomMapStyleOptions> setEnable(boolean enable) {
        sdkObject.setEnable(enable);
        return this;
    }

    @Override
    public CustomMapStyleOptions2<CustomMapStyleOptions> setStyleDataOverseaPath(String paramString) {
        // Paths and the id are passed on as given, with no check here for null or empty strings.
        sdkObject.setStyleDataOverseaPath(paramString);
        return this;
    }

    @Override
    public CustomMapStyleOptions2<CustomMapStyleOptions> setStyleDataPath(String paramString) {
        sdkObject.setStyleDataPath(paramString);
        return this;
    }

    @Override
    public CustomMapStyleOptions2<CustomMapStyleOptions> setStyleExtraPath(String paramString) {
        sdkObject.setStyleExtraPath(paramString);
        return this;
    }

    @Override
    public CustomMapStyleOptions2<CustomMapStyleOptions> setStyleId(String paramString) {
        sdkObject.setStyleId(paramString);
        return this;
    }

    @Override
    public CustomMapStyleOptions2<CustomMapStyleOptions> setStyleTexturePath(String paramString) {
        sdkObject.setStyleTexturePath(paramString);
        return this;
    }
}
