/*
 * Title bar for the scan screen: it inflates its own layout, listens to its back and album buttons
 * itself, and forwards each tap to a single optional listener. A tap made while no listener is set
 * is ignored.
 */
package com.taobao.kepler.scancode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kv.Ids;
import kv.Layouts;

/**
 * 扫码/二维码控件top部分
 */
public class ScanTitleBar extends RelativeLayout implements View.OnClickListener {
    private ImageView mBackBtn;
    private TextView mAlbumBtn;

    private void init() {
        // The layout is attached to this bar, so the findViewById lookups below can only find the
        // buttons after this call.
        LayoutInflater.from(getContext()).inflate(Layouts.scan_title_bar, this, true);
        mBackBtn = (ImageView) findViewById(Ids.btn_back);
        mBackBtn.setOnClickListener(this);

        mAlbumBtn = (TextView) findViewById(Ids.btn_album);
        mAlbumBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The view id decides which listener method runs; a view with any other id is ignored.
        if (view.getId() == Ids.btn_back) {
            if (mOnScanTitleBarClickListener != null)
                mOnScanTitleBarClickListener.onBackClicked();
        } else if (view.getId() == Ids.btn_album) {
            if (mOnScanTitleBarClickListener != null)
                mOnScanTitleBarClickListener.onAlbumClicked();
        }
    }

    public ScanTitleBar(Context context) {
        // Passes null attrs so that init runs exactly once, whichever constructor is used.
        this(context, null);
    }

    public ScanTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private OnScanTitleBarClickListener mOnScanTitleBarClickListener;

    public void setOnScanTitleBarClickListener(OnScanTitleBarClickListener listener) {
        mOnScanTitleBarClickListener = listener;
    }

    /**
     * Callbacks run on the click thread, one per tap.
     */
    public interface OnScanTitleBarClickListener {
        void onBackClicked();
        void onAlbumClicked();
    }
}
