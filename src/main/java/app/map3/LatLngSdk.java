package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.h_2;

/**
 * 几何坐标点
 */
public interface LatLngSdk<T> extends h_2<T> {

    double latitude();

    double longitude();

}
