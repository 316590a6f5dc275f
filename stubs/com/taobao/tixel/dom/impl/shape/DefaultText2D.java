// Stand-in for the media SDK's text shape node (impl.shape.DefaultText2D): a shape that draws a text.
package com.taobao.tixel.dom.impl.shape;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.graphics.KindOfDrawing2D;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "text")
public class DefaultText2D extends AbstractShape {
    private String text;

    public DefaultText2D() {
        super(KindOfDrawing2D.TEXT);
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }
}
