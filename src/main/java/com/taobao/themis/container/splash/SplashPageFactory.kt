/*
 * Builds the loading page, error page, error widget and title bar for an instance; the splash
 * views fetch it through ServiceLocator and log then stop on null.
 */
package com.taobao.themis.container.splash

import titlebar.TitleBar
import errorpage.ErrorPage
import errorpage.ErrorWidget
import tms.TMSInstance
import loading.LoadingPage
import logging2.Adapter

interface SplashPageFactory : Adapter {

  /**
   * 外界定制Loading 页面
   */
  fun createLoadingPage(instance: TMSInstance): LoadingPage?

  fun createErrorPage(instance: TMSInstance): ErrorPage?

  fun createErrorWidget(instance: TMSInstance): ErrorWidget?

  fun createTitleBar(instance: TMSInstance): TitleBar?
}
