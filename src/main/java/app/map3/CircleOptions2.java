/*
 * Fluent circle options contract on a map SDK node; fillColor and strokeColor return the raw type,
 * while the other setters keep T.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

public interface CircleOptions2<T> extends MapSDKNode<T> {

    CircleOptions2<T> center(LatLngSdk center);

    CircleOptions2 fillColor(int color);

    CircleOptions2<T> radius(double radius);

    CircleOptions2 strokeColor(int color);

    CircleOptions2<T> strokeWidth(float width);

}
