/*
 * Base for detail editing pages, adding display helpers to EditorPage. dash turns a null value
 * into "-". getStatusEnum maps 1 to ONLINE, 0 to PAUSE and any other code, for example -1 or 2, to
 * OFFLINE.
 */
package com.taobao.kepler.editor.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.kepler.ui.ViewWrapper.MgrDetailCell;

public class EditorDetailPage extends EditorPage {

    public EditorDetailPage(Context context) {
        super(context);
    }

    public EditorDetailPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditorDetailPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected String dash(String v) {
        return v == null ? "-" : v;
    }

    protected MgrDetailCell.Status getStatusEnum(int status) {
        return status == 1 ? MgrDetailCell.Status.ONLINE : status == 0 ? MgrDetailCell.Status.PAUSE : MgrDetailCell.Status.OFFLINE;
    }

}
