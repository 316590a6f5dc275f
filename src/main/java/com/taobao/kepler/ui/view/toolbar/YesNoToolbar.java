/*
 * Toolbar with a title and a cancel/confirm pair, each offered both as icons and as text buttons.
 * useTextStyle switches which pair is visible. The icon and the text button of the same kind fire
 * the same callback, so the listener cannot tell which style was tapped. All click handling goes
 * through an optional YesNoActionListener.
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

public class YesNoToolbar extends BaseToolbar {

    @BindView(R.ViewIds.toolbar_title)
    TextView tvTitle;
    @BindView(R.ViewIds.toolbar_cancle)
    ImageView imgCancle;
    @BindView(R.ViewIds.toolbar_confirm)
    ImageView imgConfirm;
    @BindView(R.ViewIds.toolbar_cancle_tv)
    TextView tvCancle;
    @BindView(R.ViewIds.toolbar_confirm_tv)
    TextView tvConfirm;

    /**
     * Null until setOnToolbarActionListener runs. Every handler checks it, so taps before then do
     * nothing.
     */
    private YesNoActionListener onToolbarActionListener;

    public YesNoToolbar(Context context) {
        this(context, null);
    }

    /**
     * Shows exactly one pair: true hides both icons and shows both text buttons, and false does
     * the reverse. GONE means the hidden pair takes no space. The constructor does not call this,
     * so the layout's own visibility applies until it runs.
     */
    public void useTextStyle(boolean isTextStyle) {
        if (isTextStyle) {
            imgCancle.setVisibility(GONE);
            imgConfirm.setVisibility(GONE);
            tvCancle.setVisibility(VISIBLE);
            tvConfirm.setVisibility(VISIBLE);
        } else {
            imgCancle.setVisibility(VISIBLE);
            imgConfirm.setVisibility(VISIBLE);
            tvCancle.setVisibility(GONE);
            tvConfirm.setVisibility(GONE);
        }
    }

    public YesNoToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YesNoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Binding has to happen before the click listeners below, because they use the bound
        // fields.
        ButterKnife.bind(this, mInflater.inflate(R.layout.toolbar_yes_no_layout, this));
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onTitleAction();
                }
            }
        });
        imgCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onCancel();
                }
            }
        });
        // The text cancel button reports the same onCancel as the icon.
        tvCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onCancel();
                }
            }
        });
        imgConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onConfirm();
                }
            }
        });
        // The text confirm button likewise shares onConfirm with the icon.
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onConfirm();
                }
            }
        });

    }

    public void setOnToolbarActionListener(YesNoActionListener onToolbarActionListener) {
        this.onToolbarActionListener = onToolbarActionListener;
    }

    @Override
    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    public interface YesNoActionListener {
        void onTitleAction();

        void onCancel();

        void onConfirm();

    }

}
