/*
 * Serves as the base for fragments whose layout uses data binding and whose visibility is tracked
 * through a LazyDelegate. onCreateView inflates getLayoutId(), optionally grays the root, and then
 * calls the bindFooterClick, initData and initViewFinish hooks in that order before returning the
 * root. Lifecycle, hidden-state, user-visible-hint and configuration callbacks are each forwarded
 * to lazyDelegate, which is built with this fragment as its LazyFragmentCallbacks, so the empty
 * onLazy/onVisible hooks are there for subclasses to override. onResume and onPause report the
 * host activity to the UTAnalytics default tracker, and the loading popup is created lazily and
 * dismissed in onDestroy.
 */
package com.taobao.kepler2.common.base;

import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.taobao.kepler.R;
import logging2.LogUtils2;
import com.ut.mini.UTAnalytics;

import org.jetbrains.annotations.Nullable;

import statusbar.StatusBarHelper;

import lazy.LazyDelegate;
import lazy.LazyFragmentCallbacks;

import router.RouterWrapper;

import com.taobao.kepler2.common.view.LoadingPopUp;

public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment implements LazyFragmentCallbacks {
    
    public B mViewBinding;
    
    public LoadingPopUp loadingPopUp;
    public boolean isGrayed;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is used on the next line without a null check, so getLayoutId must name a
        // layout that data binding can produce a binding for.
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Graying runs before the hooks, so isGrayed is already set when initData and
        // initViewFinish run.
        applyGray(mViewBinding.getRoot());
        // 设置footer项的点击事件
        bindFooterClick();

        initData();
        // 调用完成view的初始化
        initViewFinish();
        return mViewBinding.getRoot();
    }

    /**
     * Reads the fragment's arguments before its views are set up; does nothing unless overridden.
     */
    public void initData() {
    }

    /**
     * 获取布局Id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initViewFinish();

    /**
     * 是否设置沉浸式
     */
    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lazyDelegate.onConfigurationChanged(newConfig);
    }


    /**
     * 设置隐藏懒加载
     */
    public final LazyDelegate lazyDelegate = new LazyDelegate(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lazyDelegate.onCreate(savedInstanceState);
        // Injection in onCreate runs before onCreateView, so initData and initViewFinish can use
        // the injected values.
        RouterWrapper.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lazyDelegate.onDestroy();
        // The delegate is told of destruction first, and then any popup still showing is closed.
        dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tracker receives the host activity, not the fragment, so page events are keyed by
        // the activity.
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(BaseFragment.this.getActivity());
        lazyDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors the pageDisAppear call in onPause; each resume of the fragment reports its host
        // activity as appearing.
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(BaseFragment.this.getActivity());
        lazyDelegate.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the subclass name on every hint change, before forwarding the hint to the delegate.
        LogUtils2.d("setUserVisibleHint", BaseFragment.this.getClass().getSimpleName());
        //ViewPager既包含onHiddenChanged，也包含setUserVisibleHint
        lazyDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLazyBeforeView() {
    }

    @Override
    public void onLazyAfterView() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyDelegate.onActivityCreated(savedInstanceState);
    }

    public void applyGray(View view) {
        applyGrayFilter(view, false);
    }

    public void applyGrayFilter(View view, boolean force) {
        // force lets a caller gray a view even when needGray() is false; isGrayed is set to true
        // here and is never reset in this class.
        if (view != null && (needGray() || force)) {
            isGrayed = true;
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // With saturation 0 the matrix removes all color; drawing the view through a hardware
            // layer with this paint renders the whole view subtree in grayscale.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * 子类重写后返回true，默认返回false
     */
    public boolean needGray() {
        return false;
    }

    /**
     * footer绑定动作
     */
    public void bindFooterClick() {
    }

    public void showLoading(View anchorView) {
        // Returns when the fragment has no Context (not attached), because the popup is built from
        // one.
        if(getContext() == null) {
            return;
        }
        if (loadingPopUp == null) {
            // Created once, using the context from the time of the first call, and reused for
            // later calls.
            loadingPopUp = new LoadingPopUp(getContext());
        }
        loadingPopUp.show(anchorView);
    }

    public void dismissLoading() {
        if (loadingPopUp != null && loadingPopUp.isShowing()) {
            loadingPopUp.dismiss();
        }
    }

}
