/*
 * Shows a swipeable three-page introduction, one page per slide with an image, title and message,
 * and then either leaves it or hands over to the home screen. The intent extra "isShowcase"
 * selects the mode. In first-run mode the last page's action button records the guide version and
 * forwards the launching intent to HomeActivity. In showcase mode the action button is hidden, a
 * back arrow is shown, and leaving simply finishes. All page views are inflated once in loadviews
 * and cached in an array, and IntroPagerAdapter attaches and detaches those same views instead of
 * creating new ones.
 */
package com.taobao.kepler.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.ReboundIndicator;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler2.ui.main.HomeActivity;
import com.taobao.kepler2.ui.welcome.WelcomeSlide;
import app.prefs.AppPreferences;
import statusbar.StatusBarHelper;

import org.jetbrains.annotations.Nullable;

public class IntroActivity extends ZtcBaseActivity {

    private static final String TAG = "IntroActivity";

    @BindView(R.ViewId.rl_back_container)
    RelativeLayout rlBackContainer;
    @BindView(R.ViewId.iv_toolbar_back)
    ImageView ivBack;

    @BindView(R.ViewId.intro_pager)
    ViewPager viewpager;
    @BindView(R.ViewId.intro_indicator)
    ReboundIndicator indicator;
    private LayoutInflater mInflater;

    /**
     * The array order is the page order, and its length sets introLen and the size of the view
     * cache.
     */
    private final WelcomeSlide[] resIds = {
            new WelcomeSlide(R.drawable.launch3, "功能全面支持", "更丰富的功能，更快捷的操作体验"),
            new WelcomeSlide(R.drawable.launch2, "数据监控设计", "数据全接入，随时随地掌握营销情况"),
            new WelcomeSlide(R.drawable.launch4, "一站式账户管理", "多产品线，资金动态全掌握")
    };

    /**
     * This field initializer runs after resIds is assigned, so the length is available here and
     * views gets one slot per slide.
     */
    private final int introLen = resIds.length;
    private final View[] views = new View[introLen];

    /**
     * Filled from the intent in init. The default false means the first-run guide.
     */
    private boolean isShowcase = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        init();
        initStatusBar();
    }

    public void initStatusBar() {
        StatusBarHelper.with(this).init();
    }

    private void init() {
        // Must be read before loadviews and setBackStatus, because both branch on this flag.
        isShowcase = getIntent().getBooleanExtra("isShowcase", false);
        mInflater = LayoutInflater.from(this);
        loadviews();
        setBackStatus();
        viewpager.setAdapter(new IntroPagerAdapter());
        indicator.setViewPager(viewpager);
    }

    private String getVersionName() {
        String version = "4.6.6";
        return TextUtils.isEmpty(version) ? "1.0.0" : version;
    }

    /**
     * In showcase mode the activity only fades out back to its caller. Otherwise the guide version
     * is stored under "pvk_show_launch_guide_version", and a copy of the launching intent, with
     * its extras, is retargeted to HomeActivity and started before this activity slides out.
     */
    private void gotoHomeActivity() {
        if (isShowcase) {
            finishWithCustAnim(R.anim.fade_in, R.anim.fade_out, false);
        } else {
            AppPreferences.putString(
                    "pvk_show_launch_guide_version", getVersionName());
            Intent intent = new Intent(getIntent());
            intent.setClass(this, HomeActivity.class);
            // setFlags replaces every flag copied from the original intent, leaving only NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finishWithCustAnim(R.anim.push_left_in, R.anim.push_left_out, false);
        }
    }

    /**
     * Inflates each page with the pager as parent for layout params but without attaching it,
     * since the adapter adds it. With three slides, only index 2 gets a visible, clickable action.
     * The showcase check runs after that block so it can hide the action again.
     */
    private void loadviews() {
        for (int i = 0; i < introLen; i++) {
            View view = mInflater.inflate(R.layout.intro_item_layout, viewpager, false);
            ViewHolder holder = new ViewHolder(view);
            holder.iv.setImageResource(resIds[i].img);
            holder.tvTitle.setText(resIds[i].title);
            holder.tvMessage.setText(resIds[i].message);

            if (i == introLen - 1) {
                holder.action.setVisibility(View.VISIBLE);
                holder.action.setOnClickListener((v) -> gotoHomeActivity());
            }

            if (isShowcase) {
                holder.action.setVisibility(View.GONE);
            }

            view.setTag(holder);
            views[i] = view;
        }
    }

    /**
     * Only in showcase mode: it shows a back arrow that finishes the activity and moves its
     * container down by the status bar height.
     */
    private void setBackStatus() {
        if (isShowcase) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntroActivity.this.finish();
                }
            });
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) rlBackContainer.getLayoutParams();
            params.topMargin = SysUtils.getStatusBarHeight(getContext());
            rlBackContainer.setLayoutParams(params);
        }
    }

    /**
     * In first-run mode, Back finishes the activity without going home and without storing the
     * guide version. In showcase mode the key gets default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isShowcase) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the cached page views. instantiateItem adds the cached view and returns it as the
     * page key, so isViewFromObject can compare by identity. destroyItem removes the view so it
     * has no parent when it is added again.
     */
    public class IntroPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views[position];
            container.addView(v, 0);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views[position]);
        }

        @Override
        public int getCount() {
            // views is assigned at construction, so this returns introLen, which is 3 with the
            // current slides.
            return views != null ? views.length : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Android requires NEW_TASK when an activity is started from a non-Activity context such as
     * the Application.
     */
    public static void startThis(Context context, boolean isShowcase) {
        Intent intent = new Intent(context, IntroActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("isShowcase", isShowcase);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds the four views of one inflated intro page so loadviews can fill them in.
     */
    public static class ViewHolder {

        @BindView(R.ViewId.tv_title)
        TextView tvTitle;

        @BindView(R.ViewId.tv_message)
        TextView tvMessage;

        @BindView(R.ViewId.intro_item_iv)
        ImageView iv;

        @BindView(R.ViewId.intro_item_action)
        TextView action;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
