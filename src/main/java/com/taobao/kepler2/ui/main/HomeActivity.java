/*
 * Main screen that hosts the home, creative, academy and me fragments in one container and
 * switches between them by showing one fragment and hiding the rest. getTabs builds the tab list
 * once and includes the creative tab only when the remote config value is 1, so tab indices depend
 * on that setting. The starting tab comes from the router-injected fragmentSubPath, or defaults to
 * index 0. onNewIntent can later retarget the tab and act on login or account-deletion extras.
 * curFragment is set only by replaceFragment, and tab clicks, loading dismissal and the back key
 * all compare against it.
 */
package com.taobao.kepler2.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityHomeBinding;
import com.taobao.kepler.ui.view.tabbar.Tabbar;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.util.AccountPermissionUtil;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.ui.main.creative.CreativeExpertFragment;
import com.taobao.kepler2.ui.main.home.HomeFragment;
import com.taobao.kepler2.ui.main.mine.MeFragment;
import com.taobao.kepler2.ui.main.wantang.WanTangAcademyFragment;
import com.taobao.login4android.Login;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.AccountManager;

import com.taobao.kepler2.common.orange.OrangeManager;

import com.taobao.kepler.ui.view.tabbar.TabItem;

import statusbar.StatusBarHelper;

/**
 * 首页
 */
@Route(path = "/native/homeactiviy")
public class HomeActivity extends BaseActivity<ActivityHomeBinding> {

    /**
     * 需要处理二级页面跳转，需要跳转就需要指定跳转到那个tab
     * fragmentSubPath = /native/home 默认为主页
     * fragmentSubPath = /native/creative 为直投
     * fragmentSubPath = /native/shuyuan 为 WanTangAcademyFragment
     * fragmentSubPath = /native/me 为 MeFragment
     */
    @Autowired
    String fragmentSubPath;

    private String PageName = "homepage";
    private String PageURL = "mama://com.taobao.kepler2/homepage";

    /**
     * The fragment last passed to replaceFragment. It is null until the first switch, which the
     * check methods treat as first load.
     */
    private Fragment curFragment;
    /**
     * Built by getTabs on first use and reused; a null or empty list is rebuilt.
     */
    List<TabItem> fragmentTabs;


    //app首页
    HomeFragment homeFragment = new HomeFragment();
    //直投
    CreativeExpertFragment creativeExpertFragment = new CreativeExpertFragment();
    /**
     * All four fragments are created with the activity and compared by identity. Tabs, path
     * lookups and switchToCreativeExpertAndLoadUrl all refer to these same instances.
     */
    WanTangAcademyFragment wanTangAcademyFragment = new WanTangAcademyFragment();
    MeFragment meFragment = new MeFragment();

    /**
     * Returns false without switching when the creative tab is tapped while logged out, after
     * starting login. Otherwise the two checks run before replaceFragment, because both compare
     * the target with curFragment, which replaceFragment overwrites.
     */
    protected Tabbar.TabClickListener onTabClickListener = tab -> {
        //如果直接点击直投，需要先去登录
        if (tab.targetFragment instanceof CreativeExpertFragment && !AccountManager.isLogin()) {
            AccountManager.login();
            return false;
        }
        //切换界面时hide已显示的loading
        checkDismissLoading(tab.targetFragment);
        checkHomeFragmentRefresh(tab.targetFragment);
        replaceFragment(tab.targetFragment);
        return true;
    };

    /**
     * 切换到其他页面但是loading依旧显示的情况
     */
    private void checkDismissLoading(Fragment fragment) {
        // Nothing is dismissed on first load or when the tapped tab is already current; any other
        // switch dismisses the loading indicator.
        if (null == curFragment || fragment.equals(curFragment)) {
            return;
        }

        dismissLoading();
    }

    /**
     * 当前已在首页时再次点击首页tab，首页进行刷新
     */
    private void checkHomeFragmentRefresh(Fragment fragment) {
        //第一次加载,则不处理
        if (null == curFragment) {
            return;
        }
        // Only a re-tap of home while home is current refreshes, via request(false). First load
        // and switches from other tabs do not refresh.
        if ((fragment instanceof HomeFragment) && (curFragment instanceof HomeFragment)) {
            ((HomeFragment) fragment).request(false);
        }
    }

    private List<TabItem> getTabs() {
        // Tab order is home, creative (only when getHomeCreativeDisable() returns 1), academy, me.
        // Example: with the value 1 the me tab is at index 3, otherwise at index 2.
        if (null == fragmentTabs || fragmentTabs.size() <= 0) {
            fragmentTabs = new ArrayList<>();
            TabItem item0 = new TabItem(
                    new int[]{R.drawable.tab_new_home, R.drawable.tab_new_home_hl},
                    getResources().getString(R.string.activity_menu_home),
                    homeFragment);
            fragmentTabs.add(item0);
            if (OrangeManager.getInstance().getHomeCreativeDisable() == 1) {
                TabItem item1 = new TabItem(
                        new int[]{R.drawable.tab_new_creative, R.drawable.tab_new_creative_hl},
                        getResources().getString(R.string.activity_menu_creative_expert),
                        creativeExpertFragment);
                fragmentTabs.add(item1);
            }
            TabItem item2 = new TabItem(
                    new int[]{R.drawable.tab_new_learn, R.drawable.tab_new_learn_hl},
                    getResources().getString(R.string.activity_menu_wantang_academy),
                    wanTangAcademyFragment);
            fragmentTabs.add(item2);
            TabItem item3 = new TabItem(
                    new int[]{R.drawable.tab_new_me, R.drawable.tab_new_me_hl},
                    getResources().getString(R.string.activity_menu_me),
                    meFragment);
            fragmentTabs.add(item3);
        }
        return fragmentTabs;
    }

    /**
     * Maps fragmentSubPath to a fragment, with any unknown path meaning home, then selects that
     * fragment's tab index. Example: without the creative tab, "/native/me" finds index 2, while
     * "/native/creative" matches no tab, so the index stays 0 and home is shown. Unlike a tab
     * click, this path skips the login check and loading dismissal. Exceptions are printed and
     * swallowed.
     */
    private void initArouterNavFragments() {
        try {
            if (!TextUtils.isEmpty(fragmentSubPath)) {
                int fragmentLocation = 0;
                Fragment targetFragment = homeFragment;
                switch (fragmentSubPath) {
                    case "/native/creative":
                        targetFragment = creativeExpertFragment;
                        break;
                    case "/native/shuyuan":
                        targetFragment = wanTangAcademyFragment;
                        break;
                    case "/native/me":
                        targetFragment = meFragment;
                        break;
                    case "/native/home":
                    default:
                        break;
                }
                // The creative tab is there only when the setting allows it, so a tab's position follows the tabs built.
                for (int i = 0; i < getTabs().size(); i++) {
                    if (getTabs().get(i).targetFragment == targetFragment) {
                        fragmentLocation = i;
                    }
                }
                TabItem targetTabItem = getTabs().get(fragmentLocation);
                replaceFragment(targetTabItem.targetFragment);
                mViewBinding.tabBar.selectTab(fragmentLocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the fragment on first use and records it as curFragment. It then shows that fragment
     * and hides every other fragment the manager holds, so earlier tabs are hidden rather than
     * removed. A fragment added in this same transaction is not yet in getFragments; it becomes
     * visible by being added.
     */
    private void replaceFragment(@NonNull final Fragment frag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //判断添加Fragment
        if (!frag.isAdded()) {
            transaction.add(R.id.fragment_view, frag);
        }
        curFragment = frag;

        //切换fragment 显示和隐藏
        List<Fragment> lsFragments = fragmentManager.getFragments();
        for (Fragment fragment : lsFragments) {
            if (curFragment == fragment) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // Commits synchronously, so the shown fragment matches curFragment on return; the commit
        // is also allowed after state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_home;
    }

    @Override
    public String getPageName() {
        return "home_new";
    }

    @Override
    public boolean needUT() {
        return true;
    }


    /**
     * Reads key from the "wt_test" namespace and logs it when non-empty, and logs a custom config
     * value. It also registers a listener that logs every "wt_test" update.
     */
    private void testOrange(String key) {
        //获取配置参数
        String config = OrangeConfig.getInstance().getConfig("wt_test", key, "");
        String weixinwenzhangOrange = OrangeConfig.getInstance().getCustomConfig("alimama_app_update", null);
        LogUtils2.d("testOrange1111", weixinwenzhangOrange);
        if (!TextUtils.isEmpty(config)) {
            LogUtils2.d("testOrange", config);
        }

        OrangeConfig.getInstance().getConfig("appconfig", "test", null);

        // 监听配置项变化
        OrangeConfig.getInstance().registerListener(new String[]{"wt_test"}, new OConfigListener() {
            @Override
            public void onConfigUpdate(String namespace, Map<String, String> oConfigMap) {
                LogUtils2.d("testOrange", namespace + oConfigMap.toString());
            }
        }, true);
    }

    @Override
    public void initViewFinish() {
        // Tabs and the click listener are set before the initial switch. That switch calls
        // replaceFragment directly, so the listener's login check does not apply to it.
        List<TabItem> tabItems = getTabs();
        mViewBinding.tabBar.setTabs(tabItems);
        mViewBinding.tabBar.setOnTabClickListener(onTabClickListener);
        if (!TextUtils.isEmpty(fragmentSubPath)) {
            initArouterNavFragments();
        } else {
            replaceFragment(getTabs().get(0).targetFragment);
            mViewBinding.tabBar.selectTab(0);
        }

        AccountPermissionUtil.checkAccountCheckActivate();
    }

    @Override
    public void onDestroy() {
        // Asks the application to exit before the activity's own teardown runs.
        KPApplication.getApplication().exitApp();
        super.onDestroy();
    }

    /**
     * Time in ms of the last back press that showed the exit toast. interval is the 3000 ms window
     * for the confirming press.
     */
    long lastClickTime = 0;
    int interval = 3000;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //去处理h5
            if (curFragment instanceof WanTangAcademyFragment) {
                final WanTangAcademyFragment wtAcademyFragment = (WanTangAcademyFragment) curFragment;
                // If the academy fragment's web page handles the back press, the key is consumed
                // and the exit logic is skipped.
                if (wtAcademyFragment.h5Back()) {
                    return true;
                }
            }


            final long currentTimeMillis = System.currentTimeMillis();
            // Example: a first back press at t=10000 with lastClickTime 0 shows the toast and
            // stores 10000. A second press at 11500 (1500 ≤ 3000) calls finish and falls through
            // to the default handling. A gap of exactly 3000 ms still counts as the second press.
            if (currentTimeMillis - lastClickTime > interval) {
                ToastUtils.showShortToast("再按一次退出");
                lastClickTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls see it instead of the launching one.
        setIntent(intent);

        if (null != intent) {
            String targetFragementPath = intent.getStringExtra("fragmentSubPath");
            if (!TextUtils.isEmpty(targetFragementPath)) {
                fragmentSubPath = targetFragementPath;
                initArouterNavFragments();
            } else {
                // With no path extra, home_index picks the tab and defaults to 0, so a new intent
                // carrying neither extra returns to the first tab. Out-of-range values are
                // clamped: with three tabs, 7 becomes 2 and -1 becomes 0.
                int homeIndex = intent.getIntExtra("home_index", 0);
                if (homeIndex < 0) {
                    homeIndex = 0;
                }
                if (homeIndex > getTabs().size() - 1) {
                    homeIndex = getTabs().size() - 1;
                }

                TabItem targetTabItem = getTabs().get(homeIndex);
                replaceFragment(targetTabItem.targetFragment);
                mViewBinding.tabBar.selectTab(homeIndex);

            }
            final String openLogin = intent.getStringExtra("OPEN_LOGIN");
            final String deleteUserId = intent.getStringExtra("DELETE_USER_ID");
            // OPEN_LOGIN adds another account when already logged in and starts login otherwise.
            // DELETE_USER_ID is handled independently and can act on the same intent.
            if (!TextUtils.isEmpty(openLogin)) {
                if (AccountManager.isLogin()) {
                    AccountManager.addAccount();
                } else {
                    AccountManager.login();
                }
            }
            if (!TextUtils.isEmpty(deleteUserId)) {
                AccountManager.deleteAccount(deleteUserId);
            }
        }
    }

    /**
     * 会话有效时刷新cookies
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Login.checkSessionValid()) {
            Login.refreshCookies();
        }
    }

    public void setFullScreen(boolean isFullScreen) {
        // true gives full screen after a reset. false gives a coloured status bar with dark font
        // that fits system windows.
        if (isFullScreen) {
            // 沉浸式状态栏
            StatusBarHelper.with(this)
                    .fullScreen(true)
                    .reset().init();
        } else {
            StatusBarHelper.with(this)
                    .statusBarColor(R.color.color_h5_titlebar)
                    .fullScreen(false)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true).init();
        }
    }

    public void switchToCreativeExpertAndLoadUrl(String url) {
        //直投页签仅在配置开启时存在，按已建页签查找其位置
        replaceFragment(creativeExpertFragment);
        for (int i = 0; i < getTabs().size(); i++) {
            if (getTabs().get(i).targetFragment == creativeExpertFragment) {
                mViewBinding.tabBar.selectTab(i);
            }
        }
        //跳转到直投的里面的单独页加载H5
        if (null != creativeExpertFragment) {
            // The URL is loaded after the switch, into the fragment that is now current.
            creativeExpertFragment.loadUrl(url);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    public void showTabbar(boolean isShow) {
        // GONE rather than INVISIBLE, so the tab bar's layout space is released as well.
        mViewBinding.tabBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** Leaves the chat page for the home tab. */
    public void backFromChatMode() {
        // Index 0 is always the home tab, since getTabs adds it first.
        replaceFragment(getTabs().get(0).targetFragment);
        mViewBinding.tabBar.selectTab(0);
    }
}
