/*
 * Renders the failure state of a launch inside a caller-supplied container. onLaunchError swaps in
 * an error page and a dark title bar, both built by the SplashPageFactory found through
 * ServiceLocator, and exit hides the container. Launch, loading and info-update calls do nothing
 * here, so the status only ever moves from LAUNCH to ERROR or EXIT. All view work runs inside
 * runInMainThread blocks.
 */
package com.taobao.themis.container.splash

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.UiThread
import com.taobao.themis.container.splash.entity.ErrorInfo
import com.taobao.themis.kernel.container.Window
import com.taobao.themis.kernel.container.ui.splash.ISplashView
import com.taobao.themis.kernel.utils.runInMainThread
import tms.LaunchError
import tms.TMSInstance
import logging2.LogUtils2
import com.taobao.kepler.R
import service.ServiceLocator

@SuppressLint("ResourceType")
class DefaultSplashView constructor(
  private val mInstance: TMSInstance,
  private val mSplashView: ViewGroup
) : ISplashView {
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
  }

  @UiThread
  override fun showLoading() {
  }

  @UiThread
  override fun onLaunchError(error: LaunchError, backIntent: Map<String, String>?) {
    runInMainThread {
      if (statusInner == ISplashView.Status.ERROR) {
        // 防止重复渲染Error
        return@runInMainThread
      }
      // Set before the factory call, so any later error is ignored even when this one fails to
      // build a page.
      statusInner = ISplashView.Status.ERROR
      mSplashView.removeAllViews()
      mSplashView.visibility = View.VISIBLE
      val errorPage =
        ServiceLocator.getNotNull(SplashPageFactory::class.java).createErrorPage(mInstance)
      if (errorPage == null) {
        LogUtils2.e(TAG, "create error page is null")
        return@runInMainThread
      }

      (errorPage.view as? FrameLayout)?.let {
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
      // Blank values are skipped, so a title made only of spaces leaves errorTitle untouched.
      if (!error.errorTitle.isNullOrBlank()) {
        errorInfo.errorTitle = error.errorTitle
      }
      if (!error.subTitle.isNullOrBlank()) {
        errorInfo.subTitle = error.subTitle
      }

      errorPage.showErrorInfo(errorInfo, mInstance, null)

      // After removeAllViews above, only the error page's own views can carry this id, so this
      // skips a second title bar when the page supplies one.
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
      titleBar.setStyle(Window.Theme.DARK)
      val contentView = titleBar.contentView
      contentView?.id = R.id.tms_loading_title_bar
      mSplashView.addView(contentView)
    }
  }

  @UiThread
  override fun updateLoadingInfo() {
  }

  companion object {
    private const val TAG = "DefaultSplashView"
  }
}
