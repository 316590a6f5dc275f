/*
 * Home-screen toolbar that inflates its own layout into itself, binds the child views by id, and
 * forwards clicks on the title, left and right views to one listener. Each click reads the
 * listener at that moment, so it may be set at any time; clicks are ignored while it is null.
 * updateMsgCount shows, hides and resizes a count badge.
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

public class HomeToolbar extends BaseToolbar {
    private HomeToolbarActionListener onToolbarActionListener;

    /**
     * Bound fields are package-visible rather than private so the binding class in the same
     * package can assign and clear them.
     */
    @BindView(R.id.toolbar_left_action)
    ImageView leftAction;

    @BindView(R.id.toolbar_right_action)
    ImageView rightAction;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.toolbar_msg_tip_more)
    ImageView msgMore;

    @BindView(R.id.toolbar_msg_tip_count)
    TextView msgCount;

    private String mPageName;

    public HomeToolbar(Context context) {
        this(context, null);
    }

    public HomeToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the parent attaches the inflated views to the toolbar. Binding must
        // follow inflation so the bound fields are non-null before the listeners below are
        // attached to them.
        View root = LayoutInflater.from(context).inflate(R.layout.toolbar_home_layout, this);
        ButterKnife.bind(this, root);
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onTitleAction();
                }
            }
        });
        rightAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onRightAction();
                }
            }
        });
        leftAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onLeftAction();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding.
     */
    public void setOnToolbarActionListener(HomeToolbarActionListener listener) {
        this.onToolbarActionListener = listener;
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setPageName(String pageName) {
        this.mPageName = pageName;
    }

    /**
     * For example, 0 or -3 hides the badge, 7 shows "7", 42 shows "42", and 150 shows "99+"; while
     * hidden, the text keeps its last value.
     */
    public void updateMsgCount(int count) {
        // Single digits use the round badge; larger counts use the wide one, capped at "99+"
        if (count <= 0) {
            msgCount.setVisibility(View.GONE);
        } else if (count < 10) {
            msgCount.setText("" + count);
            msgCount.setVisibility(View.VISIBLE);
            msgCount.setBackgroundResource(R.drawable.msg_tip_one);
        } else if (count <= 99) {
            msgCount.setText("" + count);
            msgCount.setVisibility(View.VISIBLE);
            msgCount.setBackgroundResource(R.drawable.msg_tip_two);
        } else {
            msgCount.setText("99+");
            msgCount.setVisibility(View.VISIBLE);
            msgCount.setBackgroundResource(R.drawable.msg_tip_two);
        }
    }

    public interface HomeToolbarActionListener {
        void onTitleAction();

        void onRightAction();

        void onLeftAction();
    }
}
