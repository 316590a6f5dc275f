/*
 * Declares the Serializable root of a Tixel DOM, holding metadata, canvas width and height, an
 * optional view box and a float duration, and narrowing getDocumentElement to return a TrackGroup.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.Nullable;

import com.taobao.tixel.dom.Metadata;

import dom.DomDocument;
import dom.DomNode;

import java.io.Serializable;

public interface TixelDocument extends DomDocument, Serializable {
    Metadata<? extends TixelDocument> getMetadata();

    void setMetadata(Metadata<? extends TixelDocument> metadata);

    int getWidth();

    int getHeight();

    /**
     * Width and height are set in one call but read through two separate getters.
     */
    void setCanvasSize(int width, int height);

    /**
     * Nullable, so callers must check the array before indexing it.
     */
    @Nullable
    int[] getViewBox();

    void setViewBox(int x, int y, int width, int height);

    float getDuration();

    void setDuration(float value);

    @Override
    TrackGroup getDocumentElement();

    @Override
    <T extends DomNode> T createNode(Class<T> type);

    @Override
    <T> T getFactory(Class<T> type);

    @Override
    <T extends DomNode> T adoptNode(T domNode);
}
