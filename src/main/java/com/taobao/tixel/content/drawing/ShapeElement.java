/*
 * Adds fill, stroke and stroke width to elements backed by an AbstractShape. Setting a color
 * variable writes its current color into the target at once and keeps the named form of the
 * variable. acceptVariableVisitor then reports each kept variable under the same property id that
 * setFill or setStroke wrote.
 */
package com.taobao.tixel.content.drawing;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONType;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;
import com.taobao.tixel.dom.nle.impl.canvas.DefaultSolidColor;

import variable.ColorVariable;
import variable.Variables;
import dom.style.TextStyleParser;

@JSONType(
    typeKey = ShapeElement.TYPE_KEY
)
public abstract class ShapeElement<T extends AbstractShape> extends DrawingElement<T> {

    /**
     * Holds what Variables.getNamed returned on the last setFill; null values are skipped by the
     * visitor.
     */
    private ColorVariable fillColorVariable;

    private ColorVariable strokeColorVariable;

    public ShapeElement(@NonNull T target) {
        super(target);
    }

    @Override
    public void acceptVariableVisitor(VariableVisitor visitor) {
        if (null != fillColorVariable) {
            // Id 2 is the id setFill writes, and id 1 below is the id setStroke writes.
            visitor.visitColorVariable(this, 2, fillColorVariable);
        }
        if (null != strokeColorVariable) {
            visitor.visitColorVariable(this, 1, strokeColorVariable);
        }
    }

    public void setFill(ColorVariable colorVariable) {
        // A null variable leaves the target's fill unchanged but still replaces the stored
        // variable.
        if (null != colorVariable) {
            final int color = colorVariable.getColor();
            target.setObjectProperty(2, new DefaultSolidColor(color));
        }
        this.fillColorVariable = Variables.getNamed(colorVariable);
    }

    public String getFill() {
        // Reads back the target paint as a color string, not the stored variable.
        return TextStyleParser.toColorString(TextStyleParser.getSolidColor(target.getFillPaint()));
    }

    public void setStroke(ColorVariable colorVariable) {
        if (null != colorVariable) {
            final int color = colorVariable.getColor();
            target.setObjectProperty(1, new DefaultSolidColor(color));
        }
        this.strokeColorVariable = Variables.getNamed(colorVariable);
    }

    public String getStroke() {
        return TextStyleParser.toColorString(TextStyleParser.getSolidColor(target.getStrokePaint()));
    }


    public void setStrokeWidth(float value) {
        target.setFloatProperty(4, value);
    }

    public float getStrokeWidth() {
        return target.getStrokeWidth();
    }

}
