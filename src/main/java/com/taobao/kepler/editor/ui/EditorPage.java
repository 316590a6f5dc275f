/*
 * Base frame for editor screens: inflates editor_page into itself and binds its toolbar, content
 * container and content frame with ButterKnife. Subclasses such as the campaign editor use toolbar
 * and kpContainer directly and put their own views into content, either through setContentView or
 * by adding to it.
 */
package com.taobao.kepler.editor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.utils.ViewInflater;

public class EditorPage extends FrameLayout {

    public EditorPage(Context context) {
        this(context, null);
    }

    public EditorPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Filled by ButterKnife.bind in init, so these fields are set once the constructor has
     * inflated the layout.
     */
    @BindView(R.id.content)
    FrameLayout content;

    @BindView(R.id.nav_toolbar)
    public NavigationToolbar toolbar;

    @BindView(R.id.kpContainer)
    public KPContentContainer kpContainer;

    private void init() {
        ViewInflater.inflate(getContext(), R.layout.editor_page, this);
        ButterKnife.bind(this);
    }

    /**
     * The values -1, -1 make the view fill the frame; earlier content is dropped first.
     */
    protected void setContentView(View content) {
        this.content.removeAllViews();
        this.content.addView(content, -1, -1);
    }

    protected void setContentView(int layoutId) {
        this.content.removeAllViews();
        ViewInflater.inflate(getContext(), layoutId, this.content);
    }
}
