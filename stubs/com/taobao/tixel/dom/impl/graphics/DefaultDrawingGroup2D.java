// Stand-in for the media SDK's drawing group node (impl.graphics.DefaultDrawingGroup2D): a drawing that holds drawings.
package com.taobao.tixel.dom.impl.graphics;

import drawing.DrawingGroup2D;

public class DefaultDrawingGroup2D extends AbstractDrawing2D implements DrawingGroup2D {
    public DefaultDrawingGroup2D() {
        super(KindOfDrawing2D.GROUP);
    }
}
