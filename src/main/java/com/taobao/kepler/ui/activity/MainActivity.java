/*
 * Hosts the app's four-tab main screen. A locked view pager holds the home, campaign, learning and
 * mine fragments, and a tab bar drives it through selectTab so the two stay in step. The pager
 * gets its adapter only once an active account exists; until then an account dialog is shown, and
 * a login broadcast receiver rebuilds or clears the fragments when the account is switched or
 * logged out. Intents from notifications or "invoke" URIs are routed to message screens or to
 * tabs. After each resume a delayed remote request may fetch a splash promotion that overlays the
 * screen until it is tapped, closed or dismissed with a key.
 */
package com.taobao.kepler.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taobao.kepler.GlobalContext;
import com.taobao.kepler.R;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.dal.filestore.SharedStorage;
import app.prefs.LocusSecurityManager;
import com.taobao.kepler.login.LoginHelper;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.login.LoginReceiverRegistry;
import com.taobao.kepler.login.LoginFlags;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.OpConfDTO;
import com.taobao.kepler.network.request.AddFirstLoadedRequest;
import com.taobao.kepler.network.request.GetIsFirstLoadRequest;
import com.taobao.kepler.network.response.GetIsFirstLoadResponse;
import com.taobao.kepler.ui.fragment.CampaignListFragment;
import com.taobao.kepler.ui.fragment.HomeFragment;
import com.taobao.kepler.ui.fragment.LearningFragment;
import com.taobao.kepler.ui.fragment.MineFragment;
import com.taobao.kepler.ui.fragment.SelectableFragment;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.guide.GuidePopContent;
import com.taobao.kepler.ui.view.guide.GuidePopView;
import com.taobao.kepler.ui.view.locus.SignatureType;
import com.taobao.kepler.ui.view.tabbar.Tabbar;
import com.taobao.kepler.ui.view.tabbar.TabItem;
import com.taobao.kepler.update.UpdateCacheUtils;
import com.alibaba.garbero.tools.utils.VersionUtils;
import com.taobao.kepler.utils.AppExitProxy;
import com.taobao.kepler.utils.DoubleClickExitProxy;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Implements Handler.Callback only so that mHandler can be built with this activity as its
 * callback; since handleMessage consumes nothing, the handler is in practice used for posted
 * runnables.
 */
public class MainActivity extends CustBaseActivity implements Handler.Callback {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Created in onCreate and used by lazyRefresh for the delayed splash check; onDestroy clears
     * it so no queued runnable touches views after the activity is gone.
     */
    private Handler mHandler;
    private MainActionReceiver mainActionReceiver;
    /**
     * Shows the add-account and select-account dialogs; it is dismissed when the receiver sees an
     * account or shop switch.
     */
    private com.taobao.kepler.ui.utils.DialogHelper mAccountDialogs;

    /**
     * Page changes are made in code by selectTab, gotoTab and the back key; onCreate calls
     * setLocked(true) on this pager.
     */
    @BindView(R.id.content)
    LockableViewPager mViewPager;
    @BindView(R.id.tabbar)
    Tabbar mTabbar;
    /**
     * Last index passed to selectTab.
     */
    private int mTabIndex = 0;
    /**
     * Replaced with a fresh list of fresh instances by populateFragments on every workbench reset;
     * its order (home, campaign, learning, mine) must match tabs and the invoke hosts handled in
     * onNewIntent.
     */
    private List<Fragment> mFragments;
    private List<TabItem> tabs;
    private MainFragmentPagerAdapter mainFragmentPagerAdapter;
    private AppExitProxy appExitProxy;

    private GuidePopContent mPopContent;

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.page_home);
    }

    @Override
    public Object getPageObject() {
        // Reads the fragment from mFragments by the pager's current item, so the value follows
        // whichever list is current after a rebuild.
        return this.mFragments.get(mViewPager.getCurrentItem());
    }

    public int getFragmentIndex() {
        return mViewPager.getCurrentItem();
    }

    public Fragment getFragment() {
        return this.mFragments.get(mViewPager.getCurrentItem());
    }

    private Tabbar.TabClickListener onTabClickListener = new Tabbar.TabClickListener(){
        @Override
        public boolean onClick(TabItem tabItem) {
            // Maps the clicked TabItem back to its position in tabs, which shares its order with
            // the fragment list.
            selectTab(tabs.indexOf(tabItem));
            return false;
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Reads the fragment from the adapter's own list rather than the FragmentManager; the
            // instanceof test already rejects null, and only SelectableFragment pages are told
            // they were selected.
            Fragment fragment = mainFragmentPagerAdapter.getItem(position);
            if ( fragment != null && fragment instanceof SelectableFragment ) {
                ((SelectableFragment)fragment).onSelect();
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void gotoLocusAuth() {
        Bundle extras = new Bundle();
        // Asks the auth screen for the identify step and marks the launch as an app-lifecycle
        // check, which onResume pairs with isLifecycleAuth.
        extras.putInt("authStep", SignatureType.IDENTIFY.getIndex());
        extras.putBoolean("isFromApp", true);
        extras.putBoolean("isForAppLifecycleAuth", true);
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, LocusAuthActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
        // Zero animation ids suppress the transition, so the auth screen appears without a slide.
        MainActivity.this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(this);
        mainActionReceiver = new MainActionReceiver();
        mAccountDialogs = new com.taobao.kepler.ui.utils.DialogHelper(this);
        // Registered first so account broadcasts are caught from creation on; onDestroy
        // unregisters the same instance.
        LoginReceiverRegistry.registerLoginReceiver(this, mainActionReceiver);
        setContentView(R.layout.activity_main);

        mPopContent = new GuidePopContent(this);
        // Added after setContentView so this full-screen layer sits above the pager and tab bar;
        // guide popups go here and are cleared when the back key changes tab.
        addContentView(mPopContent, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Binding must follow setContentView, because the bound views, including the splash ones,
        // only exist once the layout is inflated.
        ButterKnife.bind(this);
        appExitProxy = new DoubleClickExitProxy(this);
        populateFragments();
        populateTabs();
        // The adapter is built here but not attached; prepareWorkbench attaches it only when an
        // account is active, so no page fragment is created before then.
        mainFragmentPagerAdapter = new MainFragmentPagerAdapter(
                getSupportFragmentManager(), mFragments);
        mViewPager.setLocked(true);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        mTabbar.setOnTabClickListener(onTabClickListener);
        mTabbar.setTabs(tabs);
        // Decides between attaching the pager and prompting for an account; everything that
        // depends on the adapter waits on this.
        initOrAddAccount();
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        // Handles the launch intent; later intents reach handlerIntent through onNewIntent.
        handlerIntent(getIntent());
        // Registers this instance with NavActivity; onDestroy removes it again.
        NavActivity.registMainInstance(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handlerIntent(intent);
        Uri data = intent.getData();
        if (data != null && TextUtils.equals(data.getScheme(), "invoke")) {
            String host = data.getHost();
            if (TextUtils.equals(host, "main")) {
                selectTab(0);
            } else if (TextUtils.equals(host, "manager")) {
                selectTab(1);
            } else if (TextUtils.equals(host, "learning")) {
                selectTab(2);
            } else if (TextUtils.equals(host, "mine")) {
                selectTab(3);
            }
        }
    }

    /**
     * 处理来自消息中心的消息
     */
    private boolean handlerIntent( Intent intent ) {
        if ( intent != null ){
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.getBoolean("isFromNotify", false) ) {
                final String navUrl = intent.getStringExtra("navUrl");
                // A navigation URL wins outright: it is opened through the URI processor and the
                // custId extra is ignored.
                if ( !TextUtils.isEmpty(navUrl)) {
                    UriProcessor.getProcessor().invokeUriWithDefaultHandler(this, navUrl);
                    return true;
                }
                // -1 marks a missing custId; in that case no activity starts, yet the intent still
                // counts as handled.
                long custId = bundle.getLong("custId", -1);
                if (custId != -1) {
                    // Copies the incoming intent so its extras reach the message screen, then
                    // retargets it to an explicit class inside this package.
                    Intent dstIntent = new Intent(intent);
                    dstIntent.setAction(Intent.ACTION_VIEW);
                    dstIntent.setPackage(GlobalContext.getApplication().getPackageName());

                    // A notification for the active account opens the message detail; one for any
                    // other account opens the message center.
                    if (custId == AccountManager.getInstance().getActiveAccountForDb().getCustId()) {
                        dstIntent.setClass(this, MsgDetailActivity.class);
                    } else {
                        dstIntent.setClass(this, MsgCenterActivity.class);
                    }
                    // SINGLE_TOP reuses the target activity when it is already on top, delivering
                    // the intent to it rather than stacking a copy.
                    dstIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(dstIntent);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Three cases: no accounts at all asks the user to add one, accounts but none active asks for
     * a selection, and an active account builds the pager.
     */
    private void initOrAddAccount() {
        /**初始化完成后动作**/
        if (AccountManager.getInstance().getActiveAccount() == null) {//无账户或无已选择账户
            if (AccountManager.getInstance().getAccountCount() == 0){
                alertAddAccount();
            }else {
                alertSelAccount();
            }
        } else {
            prepareWorkbench();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginReceiverRegistry.unregisterLoginReceiver(this, mainActionReceiver);
        if (mHandler != null) {
            // A null token removes every pending message and runnable, including the queued splash
            // check.
            mHandler.removeCallbacksAndMessages(null);
        }
        NavActivity.unregistMainInstance(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the pattern-auth screen when a pattern password is required and this app session
        // has not yet passed it; the splash check is scheduled either way.
        if (LocusSecurityManager.getInstance().isNeedLocusPwd() && !LocusSecurityManager.getInstance().isLifecycleAuth()) {
            gotoLocusAuth();
        }
        // Every resume queues another post of the same runnable; getSplashConf limits the effect
        // by skipping while the splash is visible and cancelling any unfinished earlier request.
        lazyRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // While the splash overlay is visible, any key only hides it and is consumed.
        if ( splashContainer.getVisibility() == View.VISIBLE ) {
            hideSplash();
            ret = true;
        }else {
            // The current page gets the key first; if it returns true, tab navigation and the exit
            // logic are skipped.
            if (mViewPager != null) {
                int currentTab = mViewPager.getCurrentItem();
                int count = mainFragmentPagerAdapter.getCount();
                if (currentTab >= 0 && currentTab < count) {
                    Fragment fragment = mainFragmentPagerAdapter.getItem(currentTab);
                    if ( fragment != null && fragment instanceof SelectableFragment) {
                        ret = ((SelectableFragment)fragment).onKeyDown(keyCode, event);
                        if ( ret ){
                            return ret;
                        }
                    }
                }
            }

            //处理返回键(上一个tab)
            if ( keyCode == KeyEvent.KEYCODE_BACK && mViewPager != null &&  mViewPager.getAdapter()!= null  ) {
                int currentTab = mViewPager.getCurrentItem();
                if ( currentTab > 0 ){
                    currentTab--;
                    mViewPager.setCurrentItem(currentTab , false);
                    mPopContent.removeAllViews();
                    mTabbar.selectTab(currentTab);
                    return true;
                }
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Only a first, non-repeated back press on the task root goes to the
                    // double-click exit proxy; otherwise the default handling of the superclass
                    // applies.
                    if (event.getRepeatCount() <= 0 && isTaskRoot()) {
                        appExitProxy.exitBy2Click();
                        return true;
                    }
                    break;
                default:
                    break;
            }
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Creates new fragment instances each time, so a reset never reuses fragments that were
     * removed from the FragmentManager.
     */
    private void populateFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new CampaignListFragment());
        mFragments.add(new LearningFragment());
        mFragments.add(new MineFragment());
    }

    /**
     * Each TabItem takes a normal and a highlighted drawable plus its label, in the same order as
     * the fragments.
     */
    private void populateTabs() {
        tabs = new ArrayList<>();
        tabs.add(new TabItem(new int[]{R.drawable.tab_home,R.drawable.tab_home_hl},"首页"));
        tabs.add(new TabItem(new int[]{R.drawable.tab_camp,R.drawable.tab_camp_hl},"管理"));
        tabs.add(new TabItem(new int[]{R.drawable.tab_learn,R.drawable.tab_learn_hl},"学习"));
        tabs.add(new TabItem(new int[]{R.drawable.tab_me,R.drawable.tab_me_hl},"我的"));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves any message to the Handler's own handleMessage.
        return false;
    }

    private void selectTab(int tabIndex) {
        // Only acts while an adapter is attached, so before prepareWorkbench or after
        // clearWorkbench, tab clicks and invoke URIs do nothing.
        if ( mViewPager.getAdapter() != null ) {
            mTabbar.selectTab(tabIndex);
            mViewPager.setCurrentItem(tabIndex, false);
            mTabIndex = tabIndex;
        }
    }


    /**
     * Each action is checked on its own; a single intent carries one action, so at most one branch
     * runs.
     */
    private class MainActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();

                if (TextUtils.equals(action, "NOTIFY_LOGIN_STATUS_RESET")) {
                    LoginFlags.setUserLogin(false);
                }

                // On an account or shop switch both dialogs are closed and the pages are rebuilt
                // from scratch, so every fragment loads again for the new account.
                if (TextUtils.equals(action, "com.taobao.kepler.account.switch.ACCOUNT") || TextUtils.equals(action, "com.taobao.kepler.account.switch.SHOP")) {
                    mDialogHepler.dismiss();
                    mAccountDialogs.dismiss();
                    prepareWorkbench();
                }

                // On logout the pager is emptied first; then the user is asked to add an account
                // if none remain, or to pick one otherwise.
                if (TextUtils.equals(action, "com.taobao.kepler.account.logout")) {
                    mDialogHepler.dismiss();
                    clearWorkbench();
                    if (AccountManager.getInstance().getAccountCount() == 0){
                        alertAddAccount();
                    }else {
                        alertSelAccount();
                    }
                }
            }
        }
    }

    private void alertAddAccount(){
        // Starts the login flow and also shows the add-account dialog.
        LoginHelper.userLogin(MainActivity.this);
        mAccountDialogs.addAccount();
    }

    private void alertSelAccount(){
        mAccountDialogs.selAccount();
    }

    /**
     * The first call only attaches the adapter built in onCreate. Later calls remove the old
     * fragments from the FragmentManager and attach a new adapter over new instances, because
     * FragmentPagerAdapter finds fragments by tag and would otherwise reuse the old ones instead
     * of calling getItem.
     */
    private void prepareWorkbench() {
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(mainFragmentPagerAdapter);
            selectTab(0);
        } else {
            mainFragmentPagerAdapter.removeAllItem();
            populateFragments();
            mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
            mViewPager.setAdapter(mainFragmentPagerAdapter);
            selectTab(0);
        }
    }

    /**
     * Builds a fresh adapter but detaches the pager, so the screen is empty until prepareWorkbench
     * finds no adapter and attaches this one.
     */
    private  void clearWorkbench(){
        mainFragmentPagerAdapter.removeAllItem();
        populateFragments();
        mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mTabbar.selectTab(0);
        mViewPager.setAdapter(null);
    }
    /**
     * Unlike selectTab, this checks the index against the adapter count, but it does not check
     * that the adapter is attached to the pager.
     */
    public void gotoTab(int tab){
        if (tab >= 0 && tab < mainFragmentPagerAdapter.getCount()) {
            mViewPager.setCurrentItem(tab, false);
            mTabbar.selectTab(tab);

            Fragment fragment = mFragments.get(tab);
            // Only the CampaignListFragment gets extra handling: at index 1 a plan-list guide
            // popup is added to the overlay and the campaign list is reset.
            if (fragment instanceof CampaignListFragment) {
                CampaignListFragment campaignListFragment = (CampaignListFragment) fragment;
                if (tab == 1) {
                    GuidePopView view = new GuidePopView(this, GuidePopView.GuidePopViewType.Plan_List);
                    mPopContent.addPopView(view);
                    campaignListFragment.resetCampList();
                } else {
                    campaignListFragment.showStarGuide();
                }
            }
        }
    }

    /**
     * 有新版本并且已经准备好升级安装包提示升级
     */
    public synchronized void versionUpdateExitConfirm() {

        if (isNewVersionApkReady()) {
            String description = SharedStorage.getString("pvk_update_ready_version_desc", "");
            if (!TextUtils.isEmpty(description)) {
                // The stored description marks line breaks with <br/>; for example "a<br/>b"
                // becomes two lines.
                description = description.replaceAll("<br/>", "\n");
            } else {
                description = "亲，新版本已准备，请您安装!";
            }
            mDialogHepler.confirm("发现新版本", description, "以后再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogHepler.dismiss();
                }
            }, "立即安装", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the same cache path that isNewVersionApkReady checked, so both
                    // places must use the same directory and file name.
                    File cacheDir = UpdateCacheUtils.getCacheDirectory(MainActivity.this);
                    String fileName = "alimama.apk";
                    File updateFile = new File(cacheDir, fileName);
                    File apkFile = updateFile;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The package-archive MIME type sends the file URI to the system installer,
                    // and NEW_TASK starts it in its own task.
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 检查升级包是否已经准备好
     *
     * @return 是否已经准备好
     */
    private boolean isNewVersionApkReady() {
        // 判断是否有旧版本更新任务
        // 判断安装包文件是否已经下载
        String version = SharedStorage.getString("pvk_update_ready_version", "");
        // Ready only when a stored version exists, compareVersion of the literal "1.1.2" against
        // it is negative, and the downloaded file exists.
        if (!TextUtils.isEmpty(version) && VersionUtils.compareVersion("1.1.2", version) < 0) {
            File cacheDir = UpdateCacheUtils.getCacheDirectory(this);
            String fileName = "alimama.apk";
            File updateFile = new File(cacheDir, fileName);
            return updateFile.exists();
        }

        return false;
    }

    /**
     * Holds its own reference to the list it was given; populateFragments assigns a new list, so
     * an existing adapter keeps the old fragments until it is replaced.
     */
    private class MainFragmentPagerAdapter extends FragmentPagerAdapter {

        private final FragmentManager mFragmentManager;
        /**
         * Lives only inside removeAllItem and is set back to null after each commit.
         */
        private FragmentTransaction mCurTransaction = null;
        private List<Fragment> fragments;

        public MainFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.mFragmentManager = fragmentManager;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * Left empty so pages scrolled away from are not detached; all four fragments stay
         * attached once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * Removes every fragment of this adapter in one transaction. commitAllowingStateLoss lets
         * a broadcast that arrives after state saving still clear the pages, and
         * executePendingTransactions applies the removal at once so the next adapter's fragments
         * never meet the old ones under the same tags.
         */
        public void removeAllItem() {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for(Fragment fragment : fragments){
                mCurTransaction.remove(fragment);
            }
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    /**
     * Position id of the splash; it is sent in the request and used again as the key into the
     * response map.
     */
    public  final static String POS_SPLASH = "1"; //首页启动页

    /**
     * Latest splash-config request, kept so that a new check can cancel one still in flight.
     */
    private KPRemoteBusiness getSplashConfTask;

    @BindView(R.id.splash_main)
    ImageView splashMain;
    @BindView(R.id.splash_close)
    ImageView splashClose;
    @BindView(R.id.splash_container)
    RelativeLayout splashContainer;

    private class GetSplashConfListener implements IRemoteBaseListener {
        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // Parses the raw response bytes into GetIsFirstLoadResponse and reads its data as a
            // map from position id to config.
            BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetIsFirstLoadResponse.class);
            Map<String, OpConfDTO> dataMap = (Map<String, OpConfDTO>)response.getData();
            if ( dataMap != null && dataMap.containsKey(POS_SPLASH)) {
                OpConfDTO confDTO = dataMap.get(POS_SPLASH);
                // Shows the splash only when the server reports it as not yet loaded ("0") and the
                // activity as on ("1"); a null field simply fails the comparison.
                if (TextUtils.equals("0", confDTO.isLoaded) && TextUtils.equals("1", confDTO.activityStatus) ) {
                    loadSplash(confDTO.imgUrl, confDTO.clickUrl, confDTO.activityId);
                }
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        }
    }

    private void getSplashConf(){
        // No request while the splash is already on screen.
        if ( splashContainer.getVisibility() != View.VISIBLE) {
            if (getSplashConfTask != null && !getSplashConfTask.isTaskCanceled()) {
                getSplashConfTask.cancelRequest();
            }
            List<String> posIds = new ArrayList<>();
            posIds.add(POS_SPLASH);
            GetIsFirstLoadRequest request = new GetIsFirstLoadRequest();
            request.positionIds = posIds;
            getSplashConfTask = KPRemoteBusiness
                    .build(request)
                    .registeListener(new GetSplashConfListener());
            getSplashConfTask.startRequest();
        }
    }

    private void loadSplash(String imgUrl, final String imgClickUrl, final String activityId ){
        // The overlay appears only after the image has loaded as a bitmap; if loading fails,
        // nothing is shown.
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        onBitmapLoaded(resource);
                    }

                    public void onBitmapLoaded(Bitmap bitmap) {
                        // A null or recycled bitmap cannot be drawn, so the splash stays hidden in
                        // that case.
                        if ( bitmap != null && !bitmap.isRecycled()) {
                            splashMain.setImageBitmap(bitmap);
                            showSplash(imgClickUrl, activityId);
                        }
                    }
                });
    }

    private void showSplash( final String pageUrl, String activityId ){
        // Makes the overlay visible and plays the show animation before the click handlers are
        // wired.
        splashContainer.setVisibility(View.VISIBLE);
        splashMain.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bonus_main_show));

        splashMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                        "Page_Home",
                        "TouchAcitvity"
                );
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

                // Opens the promotion page in the web screen with its close button hidden, then
                // hides the splash behind it.
                Bundle extras = new Bundle();
                extras.putBoolean("showClose", false);
                extras.putString("page_url", pageUrl);
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, ShareWebActivity.class);
                intent.putExtras(extras);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                hideSplash();
            }
        });
        splashClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //埋点
                UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                        "Page_Home",
                        "CloseSplash"
                );
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                hideSplash();
            }
        });

        // Reports the activity id as loaded once the splash is on screen; every outcome of that
        // request is ignored.
        addFirstLoaded(activityId);
    }

    private void hideSplash(){
        // Hides the container first, then plays the hide animation on the image.
        splashContainer.setVisibility(View.GONE);
        splashMain.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bonus_main_hide));
    }

    private void addFirstLoaded(String activityId){
        AddFirstLoadedRequest request = new AddFirstLoadedRequest();
        request.activityId = activityId;
        KPRemoteBusiness.build(request)
                .registeListener(new IRemoteBaseListener() {

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {

                    }

                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

                    }
                }).startRequest();
    }

    /**
     * A single runnable instance is reused for every post, so onDestroy can drop all of them
     * together.
     */
    private Runnable delay30000AfterHomeLoaded = new Runnable() {
        @Override
        public void run() {
            getSplashConf();
        }
    };

    private void  lazyRefresh(){
        if ( mHandler != null ) {
            // Runs getSplashConf 3000 ms after each resume, on the thread that created mHandler.
            mHandler.postDelayed(delay30000AfterHomeLoaded, 3000);
        }
    }
}
