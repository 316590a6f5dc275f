/*
 * Builds a debug screen in code: a scroll view holds a vertical column with a navigation toolbar
 * on top and a content area below. onCreate creates contentView, then initData fills configList
 * with label and click-listener pairs, and initLayout turns each pair into a button, three to a
 * horizontal row. The one configured entry shows the device UTDID in a long toast and copies it to
 * the clipboard.
 */
package com.taobao.kepler.debug;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.activity.ZtcBaseActivity;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DebugInfoForReleaseActivity extends ZtcBaseActivity {
    private static final boolean isNetDowngrade = false;

    /**
     * Each pair is a button label and its listener; list order is button order, left to right,
     * then row by row.
     */
    private List<Pair<String, View.OnClickListener>> configList;
    private LinearLayout contentView;

    private void initData() {
        configList = new ArrayList<>();
        configList.add(new Pair<>("获取utdid", DebugInfoReleaseClickListener1.create(this)));
    }

    /**
     * Reads the UTDID once for the toast text and again for the clipboard copy; the view argument
     * is not used.
     */
    void onReleaseClicked1(View view) {
            Toast.makeText(this, DeviceInfoUtils.getUTDID(this) + "\n已帮您复制到剪切板", Toast.LENGTH_LONG).show();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(DeviceInfoUtils.getUTDID(this));
    }

    // Handlers the click files 2-6 call; no row of this screen is given to them.
    void onReleaseClicked2(View view) { }
    void onReleaseClicked3(View view) { }
    void onReleaseClicked4(View view) { }
    void onReleaseClicked5(View view) { }
    void onReleaseClicked6(View view) { }

    private void initLayout() {
        // Clearing first leaves contentView holding only the rows this loop adds, which the else
        // branch relies on when it takes the last child as the current row.
        contentView.removeAllViews();
        if (configList==null || configList.isEmpty()) {
            return;
        }
        int index = 0;
        for (Pair<String, View.OnClickListener> item : configList) {
            Button btn = new Button(this);
            btn.setTextColor(0xff090909);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            btn.setText(item.first);
            btn.setOnClickListener(item.second);

            // In a horizontal row, weight 1 gives every button in that row an equal share of the
            // width, so a last row with one button spans the full width; margins are raw pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            lp.setMargins(2, 5, 2, 5);

            // three buttons per row
            LinearLayout layout;
            // Indices 0, 3, 6 start a new row and the rest join the newest row, so five entries
            // make rows of 3 and 2.
            if (index % 3 == 0){
                layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                contentView.addView(layout);
            } else {
                layout = (LinearLayout) contentView.getChildAt(contentView.getChildCount() - 1);
            }

            layout.addView(btn,lp);
            index++;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ScrollView takes only one direct child, so the toolbar and content share one vertical
        // LinearLayout, fetched back as child 0.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(new LinearLayout(this), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout)scrollView.getChildAt(0)).setBackgroundColor(ContextCompat.getColor(this, R.color.common_window_bg));
        ((LinearLayout)scrollView.getChildAt(0)).setOrientation(LinearLayout.VERTICAL);
        this.setContentView(scrollView);

        NavigationToolbar navigationToolbar = new NavigationToolbar(this);
        navigationToolbar.useStatusBarPaddingOnKitkatAbove();
        navigationToolbar.hideAssistAction();
        navigationToolbar.setTitle("示例应用Debug信息");
        // Only the back action does anything, finishing this activity.
        navigationToolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onGoBackAction() {
                DebugInfoForReleaseActivity.this.finish();
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onTitleAction() {

            }

            @Override
            public void onRightImgAction() {

            }
        });
        ((LinearLayout)scrollView.getChildAt(0)).addView(navigationToolbar);

        contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout)scrollView.getChildAt(0)).addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // contentView must exist before initLayout clears it, and configList must be filled before
        // initLayout reads it, or no buttons appear.
        initData();
        initLayout();
    }

}
