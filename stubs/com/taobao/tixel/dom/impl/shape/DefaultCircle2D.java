// Stand-in for the media SDK's circle shape node (impl.shape.DefaultCircle2D): a shape with the stroke and fill of its base.
package com.taobao.tixel.dom.impl.shape;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.graphics.KindOfDrawing2D;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "circle")
public class DefaultCircle2D extends AbstractShape {
    public DefaultCircle2D() {
        super(KindOfDrawing2D.CIRCLE);
    }
}
