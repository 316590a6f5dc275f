/*
 * Document object that owns a root track group and builds the nodes that go into it. createNode
 * maps an interface class to its default implementation. adoptNode detaches a node from its old
 * parent before the caller inserts it elsewhere, and getFactory hands out the paint factory.
 * Canvas size, view box, duration and metadata are plain document-level values. fastjson rebuilds
 * the document through the annotated constructor from the "root" property, which
 * getDocumentElement writes.
 */
package com.taobao.tixel.dom.nle.impl;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.impl.graphics.DefaultDrawingGroup2D;
import com.taobao.tixel.dom.impl.shape.DefaultPathShape2D;
import com.taobao.tixel.dom.nle.AnimationTrack;
import com.taobao.tixel.dom.nle.impl.canvas.CanvasElementFactory;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.BeautyTemplateTrack;
import com.taobao.tixel.dom.v1.DrawingTrack;
import com.taobao.tixel.dom.v1.EditableMaterialTrack;
import com.taobao.tixel.dom.v1.EffectTrack;
import com.taobao.tixel.dom.v1.FaceShaperTrack;
import com.taobao.tixel.dom.v1.FilterTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.PasterTrack;
import com.taobao.tixel.dom.v1.SkinBeautifierTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import dom.DomNode;

import drawing.DrawingGroup2D;

import java.io.Serializable;

import element.PathElement;

import app.graphics.PaintFactory;

public class DefaultTixelDocument implements TixelDocument, Serializable
{
    public int sequence;

    /**
     * Never null: the constructor substitutes an empty group when the deserialized JSON has no
     * root.
     */
    private final DefaultTrackGroup documentElement;

    /**
     * Holds x, y, width and height, all zero until one of the setViewBox overloads fills them.
     */
    private final int[] viewBox = new int[4];

    private Metadata<? extends TixelDocument> metadata;

    private float duration;

    /**
     * Width and height are excluded from JSON by their getters and travel together as the
     * two-element canvasSize pair instead.
     */
    private int width;
    private int height;

    @JSONCreator
    public DefaultTixelDocument(
            @JSONField(name = "root") DefaultTrackGroup root
    ) {
        this.documentElement = (null != root) ? root : new DefaultTrackGroup();
    }

    @Override
    public <T extends DomNode> T adoptNode(T node) {
        // Only the detach happens here; the returned node has no parent until the caller appends
        // it.
        final DomNode oldParent = node.getParentNode();
        if (null != oldParent) {
            oldParent.removeChild(node);
        }
        return node;
    }

    @Override
    public <T extends DomNode> T createNode(Class<T> type) {
        // Matching uses exact class identity, so only the listed interfaces work. An
        // implementation class such as DefaultFilterTrack.class, or any unlisted type, returns
        // null.
        if (TrackGroup.class == type) {
            return (T) new DefaultTrackGroup();
        } else if (EffectTrack.class == type) {
            return (T) new DefaultEffectTrack();
        } else if (StickerTrack.class == type) {
            return (T) new DefaultStickerTrack();
        } else if (TextTrack.class == type) {
            return (T) new DefaultTextTrack();
        } else if (FilterTrack.class == type) {
            return (T) new DefaultFilterTrack();
        } else if (AudioTrack.class == type) {
            return (T) new DefaultAudioTrack();
        } else if (VideoTrack.class == type) {
            return (T) new DefaultVideoTrack();
        } else if (ImageTrack.class == type) {
            return (T) new DefaultImageTrack();
        } else if (AnimationTrack.class == type) {
            return (T) new DefaultAnimationTrack();
        } else if (FaceShaperTrack.class == type) {
            return (T) new DefaultFaceShaperTrack();
        } else if (SkinBeautifierTrack.class == type) {
            return (T) new DefaultSkinBeautifierTrack();
        } else if (PasterTrack.class == type) {
            return (T) new DefaultPasterTrack();
        } else if (DrawingTrack.class == type) {
            return (T) new DefaultDrawingTrack();
        } else if (PathElement.class == type) {
            return (T) new DefaultPathShape2D();
        } else if (DrawingGroup2D.class == type) {
            return (T) new DefaultDrawingGroup2D();
        } else if (EditableMaterialTrack.class == type) {
            return (T) new DefaultEditableMaterialTrack();
        } else if (BeautyTemplateTrack.class == type) {
            return (T) new DefaultBeautyTemplateTrack();
        } else {
            return null;
        }
    }

    public int[] getCanvasSize() {
        return new int[] {
                width,
                height,
        };
    }

    @Override
    public <T> T getFactory(Class<T> type) {
        // A new CanvasElementFactory is built on every call, and every other type gets null.
        if (PaintFactory.class == type) {
            return (T) new CanvasElementFactory();
        } else {
            return null;
        }
    }

    @Override
    public void setCanvasSize(int width, int height) {
        // The view box is stored separately and is not changed by this call.
        this.width = width;
        this.height = height;
    }

    @Override
    public void setViewBox(int x, int y, int width, int height) {
        this.viewBox[0] = x;
        this.viewBox[1] = y;
        this.viewBox[2] = width;
        this.viewBox[3] = height;
    }

    /**
     * Copies up to four values (x, y, width, height) from the array. Null changes nothing.
     */
    @JSONField(name = "viewBox")
    public void setViewBox(int[] viewBox) {
        if (null != viewBox) {
            // For example, {5, 6} overwrites only x and y and keeps the stored width and height.
            for (int i = 0; (i < viewBox.length) && (i < this.viewBox.length); i++) {
                this.viewBox[i] = viewBox[i];
            }
        }
    }

    @Override
    @JSONField(name = "root")
    public DefaultTrackGroup getDocumentElement() {
        return documentElement;
    }

    public void setCanvasSize(int[] canvasSize) {
        // Each entry is checked separately, so an array of length 1 such as {720} sets only the
        // width.
        if ((null != canvasSize) && (0 < canvasSize.length)) {
            this.width = canvasSize[0];
        }
        if ((null != canvasSize) && (1 < canvasSize.length)) {
            this.height = canvasSize[1];
        }
    }

    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    @JSONField(serialize = false)
    public int getHeight() {
        return height;
    }

    @Override
    @Nullable
    public Metadata<? extends TixelDocument> getMetadata() {
        return metadata;
    }

    @Override
    @JSONField(name = "viewBox")
    public int[] getViewBox() {
        // A zero width or height means the view box counts as unset, so null is returned, which
        // fastjson leaves out of the output by default. Otherwise the internal array itself is
        // returned.
        if ((0 == viewBox[2]) || (0 == viewBox[3])) {
            return null;
        }
        return viewBox;
    }

    @Override
    @JSONField(serialize = false)
    public int getWidth() {
        return width;
    }

    @Override
    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public void setMetadata(Metadata<? extends TixelDocument> metadata) {
        this.metadata = metadata;
    }
}
