/*
 * Map SDK node contract for custom map style options: an enable flag read by isEnable, and fluent
 * setters for the style id and the data, oversea data, extra and texture paths.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

public interface CustomMapStyleOptions2<T> extends MapSDKNode<T> {

    boolean isEnable();

    CustomMapStyleOptions2<T> setEnable(boolean enabled);

    CustomMapStyleOptions2<T> setStyleDataOverseaPath(String path);

    CustomMapStyleOptions2<T> setStyleDataPath(String path);

    CustomMapStyleOptions2<T> setStyleExtraPath(String path);

    CustomMapStyleOptions2<T> setStyleId(String styleId);

    CustomMapStyleOptions2<T> setStyleTexturePath(String path);

}
