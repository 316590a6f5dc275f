// Stand-in for the media SDK's base 2D drawing node (impl.graphics.AbstractDrawing2D): place, size, anchor and alpha
// of a drawing in the media document, also set through their property ids.
package com.taobao.tixel.dom.impl.graphics;

import com.taobao.tixel.dom.impl.DefaultNode;

import dom.MaskList;
import graphics.Drawing2D;

public abstract class AbstractDrawing2D extends DefaultNode implements Drawing2D {
    private float x;
    private float y;
    private float anchorPointX;
    private float anchorPointY;
    private float width;
    private float height;
    private float alpha = 1.0f;
    private final int kind;
    private AbstractDrawing2D mask;
    private Object[] animations;

    protected AbstractDrawing2D() {
        this(0);
    }

    protected AbstractDrawing2D(@KindOfDrawing2D int kind) {
        this.kind = kind;
    }

    protected AbstractDrawing2D(AbstractDrawing2D other) {
        this(other.kind);
        this.x = other.x;
        this.y = other.y;
        this.anchorPointX = other.anchorPointX;
        this.anchorPointY = other.anchorPointY;
        this.width = other.width;
        this.height = other.height;
        this.alpha = other.alpha;
    }

    public int getKind() {
        return kind;
    }

    @Override
    public float getX() {
        return x;
    }

    public void setX(float value) {
        this.x = value;
    }

    @Override
    public float getY() {
        return y;
    }

    public void setY(float value) {
        this.y = value;
    }

    @Override
    public float getAnchorPointX() {
        return anchorPointX;
    }

    public void setAnchorPointX(float value) {
        this.anchorPointX = value;
    }

    @Override
    public float getAnchorPointY() {
        return anchorPointY;
    }

    public void setAnchorPointY(float value) {
        this.anchorPointY = value;
    }

    @Override
    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float value) {
        this.alpha = value;
    }

    @Override
    public MaskList<? extends Drawing2D> getMask() {
        return null;
    }

    /** The drawing that masks this one (property 19). */
    public AbstractDrawing2D getMaskDrawing() {
        return mask;
    }

    public Object[] getAnimation() {
        return animations;
    }

    public void setAnimation(Object[] animations) {
        this.animations = animations;
    }

    @Override
    public boolean setObjectProperty(int propertyId, Object value) {
        if (propertyId == 19) {
            mask = (AbstractDrawing2D) value;
            return true;
        }
        return super.setObjectProperty(propertyId, value);
    }

    /** Float property ids: 6 x, 7 y, 8 width, 9 height, 21 alpha, 35 and 36 the anchor point. */
    @Override
    public boolean setFloatProperty(int propertyId, float value) {
        switch (propertyId) {
            case 6:
                x = value;
                return true;
            case 7:
                y = value;
                return true;
            case 8:
                width = value;
                return true;
            case 9:
                height = value;
                return true;
            case 21:
                alpha = value;
                return true;
            case 35:
                anchorPointX = value;
                return true;
            case 36:
                anchorPointY = value;
                return true;
            default:
                return super.setFloatProperty(propertyId, value);
        }
    }

    @Override
    public boolean setUnitFloatProperty(int propertyId, float value, int unitType) {
        return setFloatProperty(propertyId, value);
    }
}
