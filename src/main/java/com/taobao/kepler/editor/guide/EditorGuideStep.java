/*
 * Supplies a guide step whose view is an ImageView showing the editor guide drawable, scaled to
 * fit and centred. The target, anchor, fit position and the x and y offsets are fixed constants.
 */
package com.taobao.kepler.editor.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.blog.www.guideview.b;
import com.taobao.kepler.R;

/**
 * Guide step showing the editor hint image
 */
public class EditorGuideStep implements b {
    @Override
    public View getView(LayoutInflater layoutInflater) {
        // The image is built in code from the inflater's context instead of being inflated from a
        // layout.
        ImageView editorView = new ImageView(layoutInflater.getContext());
        editorView.setImageResource(R.drawable.guide_editor_adg);
        editorView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return editorView;
    }

    @Override
    public int getTaget() {
        return 1;
    }

    @Override
    public int getAnchor() {
        return 1;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 20;
    }

    @Override
    public int getYOffset() {
        return -7;
    }
}
