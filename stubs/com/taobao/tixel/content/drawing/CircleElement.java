// Stand-in for the media SDK's circle drawing element (content.drawing.CircleElement): a shape element over a circle shape.
package com.taobao.tixel.content.drawing;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.shape.DefaultCircle2D;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "circle")
public class CircleElement extends ShapeElement<DefaultCircle2D> {
    public CircleElement() {
        super(new DefaultCircle2D());
    }

    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        visitor.visitCircleElement(this);
    }
}
