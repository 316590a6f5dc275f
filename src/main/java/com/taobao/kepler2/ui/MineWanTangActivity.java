/*
 * Builds a menu screen from the Wantang menu config. Each inner list of menuList becomes a raised
 * card of SettingCellView rows appended to llContainer, and tapping a row opens that item's url
 * with its title. The config is read once in initViewFinish, so a later config change shows only
 * in a new activity.
 */
package com.taobao.kepler2.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityMineWantangBinding;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.ui.main.mine.SettingCellView;

import java.util.List;

import com.taobao.kepler2.common.orange.OrangeManager;

import com.taobao.kepler2.common.orange.bean.WangtangConfig;

import app.listener.ViewClickListener;

public class MineWanTangActivity extends BaseActivity<ActivityMineWantangBinding> {

    private WangtangConfig wanTangBean;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_wantang;
    }

    @Override
    public void initViewFinish() {
        wanTangBean = OrangeManager.getInstance().getWantangMenuConfig();
        initWanTangView();

    }

    private void initWanTangView() {
        // A missing config or menu list leaves the container empty, and null or empty groups are
        // skipped, so no blank cards appear.
        if (wanTangBean == null) {
            return;
        }
        if (wanTangBean.menuList == null) {
            return;
        }
        for (List<WangtangConfig.WanTangCell> menuItemList : wanTangBean.menuList) {
            if (menuItemList == null || menuItemList.size() <= 0) {
                continue;
            }
            addWangTangView(menuItemList);
        }
    }

    private void addWangTangView(List<WangtangConfig.WanTangCell> menuItemList) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundResource(R.drawable.bg_setting_cell_module);
        // Cards are raised by 1dp and get 16dp top, left and right margins but no bottom margin,
        // so the gap between cards comes from each card's top margin.
        linearLayout.setElevation(DensityUtils.dp2px(this, 1.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp2px = DensityUtils.dp2px(this, 16.0f);
        layoutParams.topMargin = dp2px;
        layoutParams.leftMargin = dp2px;
        layoutParams.rightMargin = dp2px;
        linearLayout.setLayoutParams(layoutParams);
        for (int i = 0; i < menuItemList.size(); i++) {
            WangtangConfig.WanTangCell item = menuItemList.get(i);
            SettingCellView cellView = new SettingCellView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cellView.setLayoutParams(params);
            cellView.setTitle(item.title);
            cellView.setOnClickListener(new ViewClickListener() {
                @Override
                public void viewClick(View v) {
                    // item is captured per iteration, so each row opens its own url.
                    NavigationUtil.openPage(item.url, item.title);
                }
            });
            // Every row except the last shows a divider: with three items, rows 0 and 1 show it
            // and row 2 does not.
            cellView.showLine(i != menuItemList.size() - 1);
            linearLayout.addView(cellView);
        }

        mViewBinding.llContainer.addView(linearLayout);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context, MineWanTangActivity.class);
        // An Application context has no activity task, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
