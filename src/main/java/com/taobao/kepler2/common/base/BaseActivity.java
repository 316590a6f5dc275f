/*
 * Serves as the base for activities whose layout uses data binding. onCreate runs a fixed
 * sequence: the getIntentData hook, inflating and binding the layout from setLayout, setting it as
 * content, router injection, status bar setup, and finally the initViewFinish hook. onResume and
 * onPause report page appear and disappear to PageTracker, but only when needUT is overridden to
 * return true. A loading popup is created on first use and closed in onDestroy.
 */
package com.taobao.kepler2.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import router.RouterWrapper;

import analytics.PageTracker;

import statusbar.StatusBarHelper;

import com.taobao.kepler2.common.view.LoadingPopUp;

public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    public B mViewBinding;

    protected LoadingPopUp loadingPopUp;

    protected String mPageName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 拿到传递进来的参数
        getIntentData();
        // setLayout() is called twice, here and for the inflate, so it must return the same id
        // each time; with 0 nothing is inflated and mViewBinding stays null, so such subclasses
        // set their own content and must not read mViewBinding.
        if (setLayout() != 0) {
            View view = getLayoutInflater().inflate(setLayout(), null, false);
            mViewBinding = DataBindingUtil.bind(view);
            super.setContentView(view);
        }
        // Injection runs after the content view is set and before initViewFinish, so injected
        // values are available in initViewFinish but not yet in getIntentData.
        RouterWrapper.getInstance().inject(this);
        // 初始化状态栏
        initStatusBar();
        // 初始化view
        initViewFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a popup left showing so it goes away together with the page.
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageAppear();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageDisAppear();
    }

    /**
     * onNewIntent被调用时参数会变化，需要重新注入
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RouterWrapper.getInstance().inject(this);
    }

    public void showLoading(View anchorView) {
        // The popup is built on the first showLoading call and reused after that.
        if (loadingPopUp == null) {
            loadingPopUp = new LoadingPopUp(this);
        }
        loadingPopUp.show(anchorView);
    }

    public void dismissLoading() {
        if (loadingPopUp != null && loadingPopUp.isShowing()) {
            loadingPopUp.dismiss();
        }
    }

    /**
     * 默认不需要
     */
    public boolean needUT() {
        return false;
    }

    /**
     * 获取页面名称
     */
    public String getPageName() {
        // A null or empty mPageName falls back to the name PageTracker derives from
        // getPageObject(); a subclass that sets mPageName gets that value instead.
        if(TextUtils.isEmpty(mPageName)) {
            return PageTracker.getPageName(getPageObject());
        }
        return mPageName;
    }

    /**
     * Activity和Fragment都重写此方法，各自返回自己的page作为参数
     */
    public Object getPageObject() {
        return this;
    }

    public void pageAppear() {
        // needUT returns false by default, so nothing is reported unless a subclass overrides it.
        if(needUT()) {
            PageTracker.pageAppear(getPageObject(), getPageName());
        }
    }

    public void pageDisAppear() {
        if(needUT()) {
            PageTracker.pageDisAppear(getPageObject(), getPageName());
        }
    }

    /**
     * 返回布局Id，为0时不设置布局
     */
    public abstract int setLayout();

    public abstract void initViewFinish();

    public void getIntentData() {
    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar() {
        StatusBarHelper.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
