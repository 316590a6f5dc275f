package com.taobao.kepler.zuanzhan.ui.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.ui.view.toolbar.BaseToolbar;
import com.taobao.kepler.zuanzhan.ZzResources;

/**
 * Home toolbar whose title, left and right clicks are forwarded to an optional listener.
 */
public class ZzHomeToolbar extends BaseToolbar {
    @BindView(ZzResources.IdResources.toolbar_title)
    TextView tvTitle;
    @BindView(ZzResources.IdResources.toolbar_right_action)
    ImageView rightAction;
    @BindView(ZzResources.IdResources.toolbar_more_msg)
    ImageView msgMore;
    @BindView(ZzResources.IdResources.left_action_holder)
    ImageView leftAction;
    @BindView(ZzResources.IdResources.msg_count)
    TextView msgCount;
    private String mPageName;

    public ZzHomeToolbar(Context context) {
        this(context, null);
    }

    public ZzHomeToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZzHomeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View viewContainer = LayoutInflater.from(context).inflate(ZzResources.LayoutIds.zz_toolbar_home_layout, this);
        // Views must be bound before the click listeners below use them.
        ButterKnife.bind(this, viewContainer);
        tvTitle.setOnClickListener(ZzHomeTitleClickFactory.create(this));
        rightAction.setOnClickListener(ZzHomeRightClickFactory.create(this));
        leftAction.setOnClickListener(ZzHomeLeftClickFactory.create(this));
    }

    void onTitleClick(View view) {
        // Clicks made before setOnToolbarActionListener, or after it is set to null, are dropped.
        if (onToolbarActionListener != null) {
            onToolbarActionListener.onTitleAction();
        }
    }

    void onRightClick(View view) {
        if (onToolbarActionListener != null) {
            onToolbarActionListener.onRightAction();
        }
    }

    void onLeftClick(View view) {
        if (onToolbarActionListener != null) {
            onToolbarActionListener.onLeftAction();
        }
    }

    public void setPageName(String pageName) {
        this.mPageName = pageName;
    }

    /**
     * Writes to this toolbar's own title view instead of the base toolbar's.
     */
    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * A count of 0 or less hides the badge. 1 to 9 uses the one-digit background, and 10 to 99 the
     * two-digit one. 100 or more shows "99+", so 150 displays as "99+".
     */
    public void updateMsgCount(int count) {
        if (count <= 0) {
            msgCount.setVisibility(GONE);
        } else if (count < 10) {
            msgCount.setText(count + "");
            msgCount.setVisibility(VISIBLE);
            msgCount.setBackgroundResource(ZzResources.DrawableIds.msg_tip_one);
        } else if (count <= 99) {
            msgCount.setText(count + "");
            msgCount.setVisibility(VISIBLE);
            msgCount.setBackgroundResource(ZzResources.DrawableIds.msg_tip_two);
        } else {
            msgCount.setText("99+");
            msgCount.setVisibility(VISIBLE);
            msgCount.setBackgroundResource(ZzResources.DrawableIds.msg_tip_two);
        }
    }

    private OnToolbarActionListener onToolbarActionListener;

    public void setOnToolbarActionListener(OnToolbarActionListener onToolbarActionListener) {
        this.onToolbarActionListener = onToolbarActionListener;
    }

    public interface OnToolbarActionListener {
        void onTitleAction();

        void onRightAction();

        void onLeftAction();
    }
}
