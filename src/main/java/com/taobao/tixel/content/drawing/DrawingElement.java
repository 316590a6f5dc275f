/*
 * Base class for drawing elements that wrap an AbstractDrawing2D target, which holds all of their
 * state. Setters write through the target's numbered property ids, while getters read its typed
 * accessors. JSON reading picks the subclass from the "type" key and the seeAlso list, and the
 * visitor methods let callers walk elements and their variable bindings.
 */
package com.taobao.tixel.content.drawing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.taobao.tixel.dom.impl.AbstractElement;
import com.taobao.tixel.dom.impl.graphics.AbstractDrawing2D;

import graphics.Drawing2D;

@JSONType(
    seeAlso = {
        LineElement.class,
        CircleElement.class,
        ContainerElement.class,
        RectangleElement.class,
        TextElement.class

    },
    typeKey = DrawingElement.TYPE_KEY
)
public abstract class DrawingElement<T extends AbstractDrawing2D> extends AbstractElement {

    // The single store for geometry, alpha, anchor and animation; this element keeps only the mask
    // reference beside it.
    protected final T target;

    static final String TYPE_KEY = "type";
    private DrawingElement<?> mask;

    public DrawingElement(@NonNull T target) {
        this.target = target;
    }

    public DrawingElement<? extends Drawing2D> getMask() {
        return mask;
    }

    public final void setMask(@NonNull DrawingElement mask) {
        this.mask = mask;
        // Passes the mask's own target, not the element, as object property 19; a null mask throws
        // NullPointerException here.
        target.setObjectProperty(19, this.mask.target);
    }

    abstract public void acceptElementVisitor(ElementVisitor visitor);

    abstract public void acceptVariableVisitor(VariableVisitor visitor);

    public float getX() {
        return target.getX();
    }

    public void setX(final float value) {
        target.setFloatProperty(6, value);
    }

    public float getY() {
        return target.getY();
    }

    public void setY(final float value) {
        target.setFloatProperty(7, value);
    }

    public float getWidth() {
        return target.getWidth();
    }

    public void setWidth(float value) {
        target.setFloatProperty(8, value);
    }


    public float getHeight() {
        return target.getHeight();
    }

    public void setHeight(float value) {
        target.setFloatProperty(9, value);
    }

    public float getAlpha() {
        return target.getAlpha();
    }

    public void setAlpha(float alpha) {
        target.setFloatProperty(21, alpha);
    }

    @Nullable
    @JSONField(name = "anchorPoint")
    public float[] getAnchorPoint() {
        final float x = target.getAnchorPointX();
        final float y = target.getAnchorPointY();
        // An anchor of (0, 0) reads as null, so the default looks unset: (0, 0) gives null, while
        // (0.5, 0) gives [0.5, 0].
        if (0 == x && 0 == y) {
            return null;
        }

        return new float[]{x, y};
    }

    @JSONField(name = "anchorPoint")
    public void setAnchorPoint(@Nullable float[] anchorPoint) {
        // A null array resets the anchor to (0, 0), which matches the getter. A non-null array
        // needs at least two entries, or indexing throws ArrayIndexOutOfBoundsException.
        final float x = null != anchorPoint ? anchorPoint[0] : 0;
        final float y = null != anchorPoint ? anchorPoint[1] : 0;
        target.setFloatProperty(35, x);
        target.setFloatProperty(36, y);
    }

    @Override
    public boolean setUnitFloatProperty(int id, float value, int unitId) {
        // The target does the whole unit conversion, and its success flag is returned unchanged.
        final boolean result = this.target.setUnitFloatProperty(id, value, unitId);

        return result;
    }

    @JSONField(name = "animation")
    public void setAnimation(Animation[] animations) {
        // Hands the array straight to the target without copying or checking it.
        target.setAnimation(animations);
    }

    // Accepts and discards the value, and it is final so subclasses cannot change that.
    public final void setType(String type) {
    }
}
