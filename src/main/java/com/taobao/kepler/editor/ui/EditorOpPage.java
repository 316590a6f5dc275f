/*
 * Abstract base for editor screens that each perform one operation. Construction inflates the
 * editor_op_page layout into this view, tints the system bars on Lollipop and later, and wraps the
 * result in EditOpPageHolder, whose content area subclasses fill through setContentView.
 * Subclasses implement loadData to receive the object being edited and the operation type, and can
 * use getUpdateInfo to read the reply to an update call.
 */
package com.taobao.kepler.editor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.editor.EditorHolders;
import com.taobao.kepler.editor.mtop.dto.EditorMtopData;
import com.taobao.kepler.editor.mtop.dto.EditorMtopDataResponse;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.ViewInflater;

import mtopsdk.mtop.domain.MtopResponse;

public abstract class EditorOpPage extends FrameLayout {

    public EditorOpPage(Context context) {
        this(context, null);
    }

    public EditorOpPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorOpPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Set in init, so it is non-null once any constructor returns; setContentView depends on it.
     */
    public EditorHolders.EditOpPageHolder mEditHolder;

    private void init() {
        ViewInflater.inflate(getContext(), R.layout.editor_op_page, this);
        if (SysUtils.lollipopUp())
            SysUtils.smartTintManager(ContextHelper.getActivity(getContext()), 0x444E4E4E);
        mEditHolder = new EditorHolders.EditOpPageHolder(this);
        // Dragging on the container is turned off for these pages.
        mEditHolder.kpContainer.getWrapper().setDragEnable(false);

    }

    protected void setContentView(View content) {
        // Existing children are removed first so only one content view is shown.
        mEditHolder.content.removeAllViews();
        mEditHolder.content.addView(content, -1, -1);
    }

    protected void setContentView(int layoutId) {
        mEditHolder.content.removeAllViews();
        ViewInflater.inflate(getContext(), layoutId, mEditHolder.content);
    }

    public abstract void loadData(Object data, int opType);


    protected EditorMtopData getUpdateInfo(MtopResponse response) {

        // Parses the raw response bytes as an EditorMtopDataResponse. It returns the data only
        // when a result is present and ValueParser.toBool reads it as false. It returns null when
        // the data or the result is missing, or when the result reads true.
        EditorMtopDataResponse r = JSONObject.parseObject(response.getBytedata(), EditorMtopDataResponse.class);
        EditorMtopData data = r.getData();
        if (data == null || data.getResult() == null || ValueParser.toBool(data.getResult()))
            return null;
        else
            return data;

    }
}
