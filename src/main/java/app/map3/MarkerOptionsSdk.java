/*
 * Declares the marker settings (anchor, draggability, icon, position, flatness, snippet, title,
 * visibility and z-order), and each setter returns the options type so configuration calls can be
 * chained.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

/**
 * 定制标志物
 */
public interface MarkerOptionsSdk<T> extends MapSDKNode<T> {

  MarkerOptionsSdk<T> anchor(float u,float v);

  MarkerOptionsSdk<T> draggable(boolean draggable);

  MarkerOptionsSdk<T> icon(MapBitmap icon);

  MarkerOptionsSdk<T> position(LatLngSdk position);

  MarkerOptionsSdk<T> setFlat(boolean flat);

  MarkerOptionsSdk<T> snippet(String snippet);

  MarkerOptionsSdk<T> title(String title);

  MarkerOptionsSdk<T> visible(boolean visible);

  MarkerOptionsSdk<T> zIndex(float zIndex);
}
