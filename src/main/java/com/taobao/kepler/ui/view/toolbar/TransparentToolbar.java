/*
 * Minimal toolbar with only a title and a back button over its own inflated layout. Taps on either
 * are forwarded to a TransparentActionListener if one is set. It has no extra actions or
 * visibility toggles.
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

public class TransparentToolbar extends BaseToolbar {

    @BindView(R.ViewIds.toolbar_title)
    TextView tvTitle;
    @BindView(R.ViewIds.toolbar_go_back)
    ImageView imgGoBack;
    /**
     * Null until setOnToolbarActionListener runs. Until then, taps are dropped.
     */
    private TransparentActionListener onToolbarActionListener;


    public TransparentToolbar(Context context) {
        this(context, null);
    }

    public TransparentToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating into this toolbar attaches the layout as its children. Binding must come
        // before the click listeners below, because the fields are null until then.
        ButterKnife.bind(this, mInflater.inflate(R.layout.toolbar_transparent_layout, this));

        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onTitleAction();
                }
            }
        });
        imgGoBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onGoBackAction();
                }
            }
        });
    }

    public void setOnToolbarActionListener(TransparentActionListener onToolbarActionListener) {
        this.onToolbarActionListener = onToolbarActionListener;
    }

    @Override
    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    /**
     * Only two callbacks, one for title taps and one for back taps.
     */
    public interface TransparentActionListener{
        void onTitleAction();
        void onGoBackAction();
    }

}
