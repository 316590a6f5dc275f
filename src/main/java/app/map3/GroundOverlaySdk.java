package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.h_2;

/**
 * 覆盖物
 */
public interface GroundOverlaySdk<T> extends h_2<T> {

  void remove();

  void setImage(MapBitmap bitmap);

  void setVisible(boolean visible);

  boolean isVisible();
}
