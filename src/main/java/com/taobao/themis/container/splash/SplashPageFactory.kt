package com.taobao.themis.container.splash

import app.page.ui.TitleBar2
import errorpage.ErrorPage
import errorpage.ErrorWidget
import instance.TMSInstance
import loadingpage.LoadingPage
import logging2.IService

/**
 * Resolved through ServiceLocator; splash views log and stop on a null result.
 */
interface SplashPageFactory : IService {

  /**
   * 外界定制Loading 页面
   */
  fun createLoadingPage(instance: TMSInstance): LoadingPage?

  fun createErrorPage(instance: TMSInstance): ErrorPage?

  fun createErrorWidget(instance: TMSInstance): ErrorWidget?

  fun createTitleBar(instance: TMSInstance): TitleBar2?
}
