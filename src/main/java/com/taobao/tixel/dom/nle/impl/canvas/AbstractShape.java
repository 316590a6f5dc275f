/*
 * Holds the stroke paint, fill paint and stroke width shared by the shape subclasses, and exposes
 * them both as fastjson bean properties and through numeric property ids. The id setters handle
 * only these shape ids and pass every other id to AbstractDrawing2D, so a subclass override should
 * delegate the same way to keep these ids working. Decoding uses the "type" key to choose among
 * the rectangle, circle, text, line and path shapes.
 */
package com.taobao.tixel.dom.nle.impl.canvas;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.taobao.tixel.dom.impl.graphics.AbstractDrawing2D;
import com.taobao.tixel.dom.impl.graphics.KindOfDrawing2D;
import com.taobao.tixel.dom.impl.shape.DefaultCircle2D;
import com.taobao.tixel.dom.impl.shape.DefaultLine2D;
import com.taobao.tixel.dom.impl.shape.DefaultPathShape2D;
import com.taobao.tixel.dom.impl.shape.DefaultRectangle2D;
import com.taobao.tixel.dom.impl.shape.DefaultText2D;

import app.graphics.PaintableNode;

/**
 * Base class for all shapes.
 */
@JSONType(seeAlso = {
    DefaultRectangle2D.class,
    DefaultCircle2D.class,
    DefaultText2D.class,
    DefaultLine2D.class,
    DefaultPathShape2D.class,
}, typeKey = "type")
public abstract class AbstractShape extends AbstractDrawing2D implements PaintableNode {

    // Either paint may be null, as the @Nullable setters allow.
    private AbstractPaint2D strokePaint;
    private AbstractPaint2D fillPaint;
    private float strokeWidth;

    public AbstractShape(@KindOfDrawing2D int kind) {
        super(kind);
    }

    // Copies references rather than paint objects, so the copy and the source share the same paint
    // instances.
    public AbstractShape(AbstractShape other) {
        super(other);
        this.fillPaint = other.fillPaint;
        this.strokePaint = other.strokePaint;
        this.strokeWidth = other.strokeWidth;
    }

    @Override
    @JSONField(name = "fillPaint")
    public AbstractPaint2D getFillPaint() {
        return fillPaint;
    }

    @Override
    @JSONField(name = "strokePaint")
    public AbstractPaint2D getStrokePaint() {
        return strokePaint;
    }

    @Override
    @JSONField(name = "strokeWidth")
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @JSONField(name = "fillPaint")
    public void setFillPaint(@Nullable AbstractPaint2D fillPaint) {
        this.fillPaint = fillPaint;
    }

    @JSONField(name = "strokePaint")
    public void setStrokePaint(@Nullable AbstractPaint2D strokePaint) {
        this.strokePaint = strokePaint;
    }

    @JSONField(name = "strokeWidth")
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public boolean setFloatProperty(int propertyId, float value) {
        switch (propertyId) {
        // Id 4 sets the stroke width directly with no range check; every other id falls through to
        // the superclass.
        case 4: // stroke width
            strokeWidth = value;
            return true;
        default:
            return super.setFloatProperty(propertyId, value);
        }
    }

    @Override
    public boolean setObjectProperty(int propertyId, @Nullable Object value) {
        switch (propertyId) {
        case 2: // fill paint
            // The cast throws ClassCastException for a value that is not a paint, while null
            // passes the cast and clears the paint.
            this.fillPaint = (AbstractPaint2D)value;
            return true;
        case 1: // stroke paint
            this.strokePaint = (AbstractPaint2D)value;
            return true;
        default:
            return super.setObjectProperty(propertyId, value);
        }
    }
}
