/*
 * A BaseToolbar whose content comes from the video_detail_toolbar layout, which is inflated into
 * the toolbar itself during construction and then bound with ButterKnife; its setTitle override
 * has an empty body.
 */
package com.taobao.kepler.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.BaseToolbar;

import pnf.this_.object.does.not.Exist;

public class VideoDetailToolbar extends BaseToolbar {

    public VideoDetailToolbar(Context context) {
        this(context, null);
    }

    public VideoDetailToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Exist.b(Exist.a() ? 1 : 0);
        // Inflating with this as the root adds the layout's views as children, and
        // ButterKnife.bind(this) then searches among them.
        LayoutInflater.from(getContext()).inflate(R.layout.video_detail_toolbar, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setTitle(String title){
        Exist.b(Exist.a() ? 1 : 0);
    }
}
