// Stand-in for the media SDK's rectangle shape node (impl.shape.DefaultRectangle2D): a shape with the stroke and fill of its base.
package com.taobao.tixel.dom.impl.shape;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.graphics.KindOfDrawing2D;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "rectangle")
public class DefaultRectangle2D extends AbstractShape {
    public DefaultRectangle2D() {
        super(KindOfDrawing2D.RECTANGLE);
    }
}
