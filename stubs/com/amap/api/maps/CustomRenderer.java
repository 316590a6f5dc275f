// Stand-in for the map vendor's SDK (com.amap.api.maps.CustomRenderer): a GL renderer drawn with the map (the stand-in map
// has no GL surface, so it is kept and never called).
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}
