/*
 * Drawing track whose children are 2D drawing nodes and whose view box is four floats. The
 * children and the view box reach fastjson as the "tracks" and "viewBox" arrays. The view box can
 * also be set one value at a time through numeric property ids in setFloatProperty, and both paths
 * write the same four fields.
 */
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.impl.DefaultNode;
import com.taobao.tixel.dom.impl.graphics.AbstractDrawing2D;
import com.taobao.tixel.dom.impl.nle.AbstractVisualTrack;
import com.taobao.tixel.dom.v1.DrawingTrack;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@JSONType(
        typeName = DefaultDrawingTrack.TYPE_NAME,
        serialzeFeatures = {
                SerializerFeature.WriteClassName,
                SerializerFeature.DisableCircularReferenceDetect,
        }
)
public class DefaultDrawingTrack extends AbstractVisualTrack implements DrawingTrack {
    static final String TYPE_NAME = "drawing";

    private float viewBoxX;
    private float viewBoxY;
    private float viewBoxWidth;
    private float viewBoxHeight;

    // Builds a fresh list on each call by walking the child nodes. Every child must be an
    // AbstractDrawing2D, or the cast throws ClassCastException.
    @JSONField(name = "tracks")
    public List<AbstractDrawing2D> getTracks() {
        ArrayList<AbstractDrawing2D> arrayList = new ArrayList<>();
        Iterator<DefaultNode> iterator = iterator();
        while (iterator.hasNext()) {
            arrayList.add((AbstractDrawing2D) iterator.next());
        }
        return arrayList;
    }

    // Order is x, y, width, height, the same order setViewBox reads back.
    @JSONField(name = "viewBox")
    public float[] getViewBox() {
        return new float[]{viewBoxX, viewBoxY, viewBoxWidth, viewBoxHeight};
    }

    @Override
    public boolean setFloatProperty(@PropertyId int name, float value) {
        // Ids 11 to 14 write the view box fields; for example, setFloatProperty(13, 320f) makes
        // getViewBox()[2] return 320. Any other id goes to the superclass, and its result is
        // returned.
        switch (name) {
            case 11:
                this.viewBoxX = value;
                break;
            case 12:
                this.viewBoxY = value;
                break;
            case 13:
                this.viewBoxWidth = value;
                break;
            case 14:
                this.viewBoxHeight = value;
                break;
            default:
                return super.setFloatProperty(name, value);
        }
        return true;
    }

    @JSONField(name = "tracks")
    public void setTracks(AbstractDrawing2D[] tracks) {
        // Children are appended after any existing ones, so calling this twice leaves both sets in
        // the tree; null adds nothing.
        if (tracks != null) {
            for (AbstractDrawing2D track : tracks) {
                appendChild(track);
            }
        }
    }

    @JSONField(name = "viewBox")
    public void setViewBox(float[] viewBox) {
        // Arrays that are null or not exactly four long leave the current view box unchanged.
        if (viewBox != null && viewBox.length == 4) {
            this.viewBoxX = viewBox[0];
            this.viewBoxY = viewBox[1];
            this.viewBoxWidth = viewBox[2];
            this.viewBoxHeight = viewBox[3];
        }
    }

    @Override
    @JSONField(deserialize = false)
    public float getViewBoxHeight() {
        return viewBoxHeight;
    }

    @Override
    @JSONField(deserialize = false)
    public float getViewBoxWidth() {
        return viewBoxWidth;
    }

    @Override
    public float getViewBoxX() {
        return viewBoxX;
    }

    @Override
    @JSONField(deserialize = false)
    public float getViewBoxY() {
        return viewBoxY;
    }
}
