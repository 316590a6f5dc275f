/*
 * A toolbar that inflates its own layout into itself, binds the close icon and the title text
 * through ButterKnife, and shows whatever text setTitle receives. Each constructor first calls the
 * matching superclass constructor and then init, so the bound views exist by the time construction
 * ends.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;

public class LeftUpToolbar extends BaseToolbar{

    @BindView(R.ViewIds.close)
    public ImageView close;
    @BindView(R.ViewIds.toolbar_title)
    TextView tvTitle;


    public LeftUpToolbar(Context context) {
        super(context);
        init(context);
    }

    public LeftUpToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftUpToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Passing this as parent with attach set to true puts the layout's views directly under
        // this toolbar.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.toolbar_left_up_layout, this, true);
        // Binding against the inflated root fills close and tvTitle, which setTitle relies on.
        ButterKnife.bind(this, view);
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

}
