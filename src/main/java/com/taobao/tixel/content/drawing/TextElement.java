/*
 * A text shape backed by DefaultText2D and written to JSON as type "text". Its content can be
 * bound to a string variable the way fill and stroke bind to color variables. Alignment and weight
 * arrive as strings, are parsed by TextStyleParser, and are stored in the target as an enum and an
 * int.
 */
package com.taobao.tixel.content.drawing;

import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.shape.DefaultText2D;

import java.util.Locale;

import variable.StringVariable;
import variable.Variables;
import dom.style.TextStyleParser;

@JSONType(
    serialzeFeatures = SerializerFeature.WriteClassName,
    typeName = TextElement.TYPE
)
public class TextElement extends ShapeElement<DefaultText2D> {

    static final String TYPE = "text";

    private StringVariable textContentVariable;

    public TextElement() {
        this(new DefaultText2D());
    }

    public TextElement(DefaultText2D target) {
        super(target);
    }

    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        visitor.visitTextElement(this);
    }

    @Override
    public void acceptVariableVisitor(VariableVisitor visitor) {
        // Calls super first, so the visitor sees fill, then stroke, then text content.
        super.acceptVariableVisitor(visitor);
        if (null != textContentVariable) {
            visitor.visitStringVariable(this, 5, textContentVariable);
        }
    }

    public void setValue(@Nullable StringVariable<String> stringVariable) {
        if (null != stringVariable) {
            // Writes the current string as property 5, the same id later reported to the visitor.
            target.setObjectProperty(5, stringVariable.getValue());
        }
        this.textContentVariable = Variables.getNamed(stringVariable);
    }

    public String getValue() {
        return target.getTextContent();
    }

    public void setFontFamily(String[] family) {
        target.setFontFamily(family);
    }


    public String[] getFontFamily() {
        final String[] result = target.getFontFamily();
        // An empty array is reported as null, so unset and empty families look the same to
        // callers.
        if (null == result || 0 == result.length) {
            return null;
        }
        return result;
    }

    public void setFontSize(float fontSize) {
        target.setFloatProperty(24, fontSize);
    }

    public float getFontSize() {
        return target.getFontSize();
    }

    public void setAlign(String align) {
        // Parses the align string into a Paint.Align before storing it as property 23.
        Paint.Align align1 = TextStyleParser.parseTextAlign(align);
        target.setObjectProperty(23, align1);
    }

    public String getAlign() {
        // Returns the lowercased enum name, so CENTER becomes "center"; Locale.ROOT keeps
        // lowercasing independent of the device locale.
        return target.getTextAlign().toString().toLowerCase(Locale.ROOT);
    }


    public void setFontWeight(String fontWeight) {
        // Parses a weight string into an int, so the matching getter returns an int, not the
        // original string.
        int weight = TextStyleParser.parseFontWeight(fontWeight);
        target.setIntegerProperty(22, weight);
    }

    public int getFontWeight() {
        return target.getFontWeight();
    }

    public void setEditable(boolean value) {
        target.setEditable(value);
    }
}
