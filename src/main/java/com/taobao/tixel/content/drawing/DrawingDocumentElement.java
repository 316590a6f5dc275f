/*
 * The root element of a drawing document. It holds metadata (author, description, duration, name)
 * and parameter maps keyed by parameter name. Its child elements are stored as DOM children of a
 * DefaultDrawingGroup2D.
 */
package com.taobao.tixel.content.drawing;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.taopai.business.template.animation.AnimationParameter;
import com.taobao.tixel.dom.impl.DefaultNode;
import com.taobao.tixel.dom.impl.graphics.DefaultDrawingGroup2D;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@Keep
public class DrawingDocumentElement extends DrawingElement<DefaultDrawingGroup2D> {

    /**
     * LinkedHashMap keeps keys in insertion order, so parameters iterate in the order they were
     * added.
     */
    public LinkedHashMap<String, AnimationParameter.Type> paramsTypes;

    public LinkedHashMap<String, String> paramsName;

    public LinkedHashMap<String, String> defaultParams;

    public String author;

    public String desc;

    public float duration;

    public String name;

    public DrawingDocumentElement() {
        this(new DefaultDrawingGroup2D());
    }

    public DrawingElement[] getElements() {
        // Casts every child node, so every child must be a DrawingElement.
        final ArrayList list = new ArrayList();
        for (final DefaultNode child : getChildNodes()) {
            list.add((DrawingElement) child);
        }
        return (DrawingElement[]) list.toArray(new DrawingElement[0]);
    }

    @JSONField(name = "elements")
    public void setElements(final DrawingElement[] elements) {
        // Appends to the existing children, so calling it twice duplicates elements; a null array
        // throws NullPointerException.
        for (final DrawingElement element : elements) {
            appendChild(element);
        }
    }

    public DrawingDocumentElement(final DefaultDrawingGroup2D target) {
        super(target);
    }

    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        visitor.visitDocumentElement(this);
    }

    /**
     * Reports no variables and does not visit children.
     */
    @Override
    public void acceptVariableVisitor(VariableVisitor visitor) {
    }
}
