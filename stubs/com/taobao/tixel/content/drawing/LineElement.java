// Stand-in for the media SDK's line drawing element (content.drawing.LineElement): a shape element over a line shape.
package com.taobao.tixel.content.drawing;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.shape.DefaultLine2D;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "line")
public class LineElement extends ShapeElement<DefaultLine2D> {
    public LineElement() {
        super(new DefaultLine2D());
    }

    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        visitor.visitLineElement(this);
    }
}
