/*
 * An EditorDetailPage subclass with no behavior of its own; its three constructors forward to the
 * parent unchanged.
 */
package com.taobao.kepler.editor.ui;

import android.content.Context;
import android.util.AttributeSet;

public class KwEditorPage extends EditorDetailPage {
    public KwEditorPage(Context context) {
        super(context);
    }

    public KwEditorPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KwEditorPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
