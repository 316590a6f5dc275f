/*
 * A toolbar whose background fades from transparent to a fixed dark blue as a caller reports a 0–1
 * progress through updateAlpha. Near zero it hides the title, and near full opacity it attaches a
 * click handler to the background view. The constructor inflates and binds the layout, applies
 * status-bar padding, starts fully transparent and shows the switch action. onAssistActionClick
 * forwards to the MineActionListener if one has been set, and does nothing otherwise.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;

public class MineToolbar extends BaseToolbar {

    private static final String TAG = "MineToolbar";

    @BindView(R.ViewIds.toolbar_mine_bg)
    View bg;
    @BindView(R.ViewIds.toolbar_title)
    TextView tvTitle;
    @BindView(R.ViewIds.toolbar_mine_switch)
    TextView tvSwitch;

    private static final int BG_COLOR_R = 0x27;
    private static final int BG_COLOR_G = 0x2e;
    private static final int BG_COLOR_B = 0x4c;
    /**
     * Same RGB as the three channel constants but with a zero alpha byte, so the toolbar starts
     * out transparent, which is the state updateAlpha(0) also produces.
     */
    private static final int  BG_COLOR_INIT = 0x272e4c;
    private MineActionListener onToolbarActionListener;


    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public MineToolbar(Context context) {
        this(context, null);
    }

    public MineToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.toolbar_mine_layout, this, true);
        ButterKnife.bind(this, view);
        useStatusBarPaddingOnKitkatAbove();
        setBackgroundColor(BG_COLOR_INIT);
        showAssistAction();
    }

    public void showAssistAction() {
        tvSwitch.setVisibility(VISIBLE);
        // A fresh listener is installed each time the action is shown.
        tvSwitch.setOnClickListener(MineToolbarAssistListener.create(this));
    }

    public void hideAssistAction() {
        tvSwitch.setVisibility(GONE);
    }

    public void setOnToolbarActionListener(MineActionListener onToolbarActionListener) {
        this.onToolbarActionListener = onToolbarActionListener;
    }

    /**
     * 更新透明度
     * @param value  alpha
     */
    public void updateAlpha(float value){ //value---0~1
        // Example: 0.5 gives alpha (int)127.5 = 127, and 0.95 gives 242, always on the same RGB.
        setBackgroundColor(Color.argb((int) (255 * value), BG_COLOR_R, BG_COLOR_G, BG_COLOR_B));
        if (value != 0) {
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
        }
        // The two threshold checks run after the zero test and override it. At 0.05 the title
        // stays hidden. Only values above 0.9 install the background click listener, and values
        // below 0.1 remove it.
        if (value > 0.9) {
            bg.setOnClickListener(MineToolbarAlphaListener.getInstance());
            tvTitle.setVisibility(VISIBLE);
        }
        if (value < 0.1) {
            bg.setOnClickListener(null);
            tvTitle.setVisibility(GONE);
        }

    }

    public void setSwitchVisibility(int visibility) {
        tvSwitch.setVisibility(visibility);
    }

    public interface MineActionListener{
        void onAction();
    }

    private String mPageName;

    public void setPageName(String pageName) {
        this.mPageName = pageName;
    }
    void _lambda$showAssitAction$48(View view) {
        onAssistActionClick(view);
    }

    void onAssistActionClick(View view) {
            if (onToolbarActionListener != null) {
                onToolbarActionListener.onAction();
            }
    }


    static void onUpdateAlphaClick(View view) {
    }
}
