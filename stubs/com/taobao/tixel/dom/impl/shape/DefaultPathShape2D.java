// Stand-in for the media SDK's path shape node (impl.shape.DefaultPathShape2D): a shape drawn along a path.
package com.taobao.tixel.dom.impl.shape;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.graphics.KindOfDrawing2D;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractPath;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;

import element.PathElement;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "path")
public class DefaultPathShape2D extends AbstractShape implements PathElement {
    private AbstractPath path;

    public DefaultPathShape2D() {
        super(KindOfDrawing2D.PATH);
    }

    @Override
    public AbstractPath getPath() {
        return path;
    }

    public void setPath(AbstractPath value) {
        this.path = value;
    }

    @Override
    public boolean setObjectProperty(int propertyId, Object value) {
        if (propertyId == 3) {
            this.path = (AbstractPath) value;
            return true;
        }
        return super.setObjectProperty(propertyId, value);
    }
}
