// Stand-in for the media SDK's line shape node (impl.shape.DefaultLine2D): a shape with the stroke and fill of its base.
package com.taobao.tixel.dom.impl.shape;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.graphics.KindOfDrawing2D;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "line")
public class DefaultLine2D extends AbstractShape {
    public DefaultLine2D() {
        super(KindOfDrawing2D.LINE);
    }
}
