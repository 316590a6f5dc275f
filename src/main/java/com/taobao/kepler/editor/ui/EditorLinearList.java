/*
 * A LinearListView subclass for editor screens that adds no behavior of its own; each constructor
 * passes straight to the parent.
 */
package com.taobao.kepler.editor.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.kepler.video.widget.linearList.LinearListView;

public class EditorLinearList extends LinearListView {

    public EditorLinearList(Context context) {
        super(context);
    }

    public EditorLinearList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditorLinearList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
