/*
 * Drives a caller-supplied container through a plain white launch screen, then a factory-built
 * loading page filled with app name, logo and developer, then an error page, and hides it on exit.
 * statusInner records the current stage. showLaunch, showLoading and updateLoadingInfo refuse to
 * act once the status has passed their stage, so the screen only moves forward. Pages and title
 * bars come from the SplashPageFactory in ServiceLocator, and every view change runs inside a
 * runInMainThread block.
 */
package com.taobao.themis.container.splash

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.UiThread
import com.taobao.themis.container.splash.entity.ErrorInfo
import com.taobao.themis.kernel.container.ui.splash.ISplashView
import com.taobao.kepler.utils.AppInfoUtils
import com.taobao.themis.kernel.utils.runInMainThread
import tms.LaunchError
import tms.TMSInstance
import loading.LoadingPage
import logging2.LogUtils2
import com.taobao.kepler.R
import service.ServiceLocator

@SuppressLint("ResourceType")
open class TinyAppSplashView constructor(
  private val mInstance: TMSInstance,
  private val mSplashView: ViewGroup
) : ISplashView {
  /**
   * The > guards use enum declaration order, so LAUNCH and LOADING must precede the later stages.
   */
  private var statusInner: ISplashView.Status = ISplashView.Status.LAUNCH

  override fun getStatus(): ISplashView.Status {
    return statusInner
  }

  override fun backPressed(): Boolean {
    return false
  }

  @UiThread
  override fun exit() {
    runInMainThread {
      mSplashView.visibility = View.GONE
      statusInner = ISplashView.Status.EXIT
    }
  }

  @UiThread
  override fun showLaunch() {
    runInMainThread {
      // Skips when the status is any stage declared after LAUNCH, so a late call cannot cover a
      // newer screen.
      if (statusInner > ISplashView.Status.LAUNCH) {
        // 只负责往前刷新
        return@runInMainThread
      }
      statusInner = ISplashView.Status.LAUNCH
      mSplashView.visibility = View.VISIBLE
      mSplashView.removeAllViews()
      // A bare white view serves as the launch screen until showLoading replaces it.
      val launchView = View(mInstance.getActivity())
      launchView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      launchView.setBackgroundColor(Color.WHITE)
      launchView.id = R.id.tms_launch_view
      mSplashView.addView(launchView)
    }
  }

  @UiThread
  override fun showLoading() {
    runInMainThread {
      if (statusInner > ISplashView.Status.LOADING) {
        // 只负责往前刷新
        return@runInMainThread
      }
      // Views are cleared before the factory call, so a null loading page leaves the container
      // empty with the status unchanged.
      mSplashView.removeAllViews()
      // 创建Loading界面
      val loadingView =
        ServiceLocator.getNotNull(SplashPageFactory::class.java).createLoadingPage(mInstance)
      if (loadingView == null) {
        LogUtils2.e(TAG, "create loading page is null")
        return@runInMainThread
      }
      // Status becomes LOADING only once a page exists; a repeated showLoading still passes the
      // guard and rebuilds the page.
      statusInner = ISplashView.Status.LOADING
      mSplashView.visibility = View.VISIBLE
      (loadingView as ViewGroup).let {
        it.layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        )
        it.id = R.id.tms_loading_view
        mSplashView.addView(it)
      }
      // Null app info falls back to an empty string.
      loadingView.setAppName(AppInfoUtils.getAppName(mInstance) ?: "")
      loadingView.setLogo(AppInfoUtils.getAppLogo(mInstance) ?: "")
      loadingView.setDeveloper(AppInfoUtils.getDeveloper(mInstance) ?: "")

      // The container was just cleared, so this id can only come from the loading page itself; in
      // that case no extra title bar is added.
      if (mSplashView.findViewById<View>(R.id.tms_loading_title_bar) != null) {
        // 已经创建过了
        return@runInMainThread
      }
      val titleBar =
        ServiceLocator.getNotNull(SplashPageFactory::class.java).createTitleBar(mInstance)
      if (titleBar == null) {
        LogUtils2.e(TAG, "create title bar is null")
        return@runInMainThread
      }
      val contentView = titleBar.contentView
      contentView?.id = R.id.tms_loading_title_bar
      mSplashView.addView(contentView)
    }
  }

  @UiThread
  override fun onLaunchError(error: LaunchError, backIntent: Map<String, String>?) {
    runInMainThread {
      if (statusInner == ISplashView.Status.ERROR) {
        // 防止重复渲染Error
        return@runInMainThread
      }
      // Set before the factory call, so a later error is ignored even if this one yields no page.
      statusInner = ISplashView.Status.ERROR
      mSplashView.removeAllViews()
      mSplashView.visibility = View.VISIBLE
      val errorPage =
        ServiceLocator.getNotNull(SplashPageFactory::class.java).createErrorPage(mInstance)
      if (errorPage == null) {
        LogUtils2.e(TAG, "create error page is null")
        return@runInMainThread
      }

      (errorPage.getView() as? FrameLayout)?.let {
        it.layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        )
        it.id = R.id.tms_error_view
        mSplashView.addView(it)
      }

      val errorInfo = ErrorInfo()
      errorInfo.errorCode = error.errorCode
      errorInfo.errorMsg = error.errorMsg
      // TextUtils.isEmpty skips only null or empty text, so a title of spaces is copied here,
      // while a null one leaves errorTitle unset.
      if (!TextUtils.isEmpty(error.errorTitle)) {
        errorInfo.errorTitle = error.errorTitle
      }
      if (!TextUtils.isEmpty(error.subTitle)) {
        errorInfo.subTitle = error.subTitle
      }

      errorPage.showErrorInfo(errorInfo, mInstance, null)

      if (mSplashView.findViewById<View>(R.id.tms_loading_title_bar) != null) {
        // 已经创建过了
        return@runInMainThread
      }
      val titleBar =
        ServiceLocator.getNotNull(SplashPageFactory::class.java).createTitleBar(mInstance)
      if (titleBar == null) {
        LogUtils2.e(TAG, "create title bar is null")
        return@runInMainThread
      }
      val contentView = titleBar.contentView
      contentView?.id = R.id.tms_loading_title_bar
      mSplashView.addView(contentView)
    }
  }

  @UiThread
  override fun updateLoadingInfo() {
    runInMainThread {
      // Refreshes the existing loading page in place rather than rebuilding it; the lookup yields
      // null if showLoading never added one, and then only visibility changes.
      if (statusInner > ISplashView.Status.LOADING) {
        // 只负责往前刷新
        return@runInMainThread
      }
      mSplashView.visibility = View.VISIBLE
      val loadingView =
        mSplashView.findViewById<View>(R.id.tms_loading_view) as? LoadingPage
      loadingView?.let {
        it.setAppName(AppInfoUtils.getAppName(mInstance) ?: "")
        it.setLogo(AppInfoUtils.getAppLogo(mInstance) ?: "")
        it.setDeveloper(AppInfoUtils.getDeveloper(mInstance) ?: "")
      }
    }
  }

  companion object {
    private const val TAG = "DefaultSplashView"
  }
}
