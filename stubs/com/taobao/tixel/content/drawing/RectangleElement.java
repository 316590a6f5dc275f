// Stand-in for the media SDK's rectangle drawing element (content.drawing.RectangleElement): a shape element over a rectangle shape.
package com.taobao.tixel.content.drawing;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.shape.DefaultRectangle2D;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "rectangle")
public class RectangleElement extends ShapeElement<DefaultRectangle2D> {
    public RectangleElement() {
        super(new DefaultRectangle2D());
    }

    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        visitor.visitRectangleElement(this);
    }
}
