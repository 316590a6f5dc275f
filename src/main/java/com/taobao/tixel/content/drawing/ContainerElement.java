/*
 * A drawing element that groups child elements over a DefaultDrawingGroup2D. Its JSON form carries
 * the class name under type "container". On read, the elements array is appended to the DOM
 * children; on write, the array is rebuilt from those children.
 */
package com.taobao.tixel.content.drawing;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.DefaultNode;
import com.taobao.tixel.dom.impl.graphics.DefaultDrawingGroup2D;

import java.util.ArrayList;

@JSONType(
    serialzeFeatures = SerializerFeature.WriteClassName,
    typeName = ContainerElement.TYPE
)
public class ContainerElement extends DrawingElement<DefaultDrawingGroup2D> {

    static final String TYPE = "container";

    public ContainerElement() {
        this(new DefaultDrawingGroup2D());
    }

    public DrawingElement[] getElements() {
        // Each child node is cast to DrawingElement, so every child must be one, or the cast
        // throws ClassCastException.
        final ArrayList list = new ArrayList();
        for (final DefaultNode child : getChildNodes()) {
            list.add((DrawingElement) child);
        }
        return (DrawingElement[]) list.toArray(new DrawingElement[0]);
    }

    @JSONField(name = "elements")
    public void setElements(final DrawingElement[] elements) {
        // Appends after any existing children instead of replacing them, and a null array throws
        // NullPointerException.
        for (final DrawingElement element : elements) {
            appendChild(element);
        }
    }

    public ContainerElement(final DefaultDrawingGroup2D target) {
        super(target);
    }

    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        visitor.visitContainerElement(this);
    }

    /**
     * Reports no variables and does not forward the visitor to its children.
     */
    @Override
    public void acceptVariableVisitor(VariableVisitor visitor) {
    }
}
