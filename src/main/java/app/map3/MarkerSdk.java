/*
 * Declares the operations on a placed marker: reading and changing its icon, position, rotation,
 * texts, attached object, z-order and visibility, controlling its info window and animation, and
 * destroying or removing it. Positions are exchanged as LatLngSdk and icons as MapBitmap, which
 * are the node types Marker2 unwraps to.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;
import animation.AnimationSdk;

import java.util.List;

/**
 * 标志物
 */
public interface MarkerSdk<T> extends MapSDKNode<T> {

  void destroy();

  List<MapBitmap> getIcons();

  String getId();

  Object getObject();

  LatLngSdk getPosition();

  float getRotateAngle();

  String getSnippet();

  String getTitle();

  float getZIndex();

  void hideInfoWindow();

  boolean isInfoWindowShown();

  boolean isVisible();

  void setAnimation(AnimationSdk animation);

  void setFlat(boolean flat);

  void setIcon(MapBitmap icon);

  void setObject(Object object);

  void setPosition(LatLngSdk position);

  void setPositionByPixels(int x,int y);

  void setRotateAngle(float angle);

  void setSnippet(String snippet);

  void setTitle(String title);

  void setVisible(boolean visible);

  void setZIndex(float zIndex);

  void showInfoWindow();

  void startAnimation();

  void remove();
}
