/*
 * Declares operations on a ground overlay that is already placed: removing it, swapping its image
 * and toggling its visibility.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

/**
 * 覆盖物
 */
public interface GroundOverlaySdk<T> extends MapSDKNode<T> {

  void remove();

  void setImage(MapBitmap bitmap);

  void setVisible(boolean visible);

  boolean isVisible();
}
