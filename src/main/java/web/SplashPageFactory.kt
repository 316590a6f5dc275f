/*
 * Supplies the container's splash-related UI for an instance. Only the error page is built, as a
 * DefaultErrorPage bound to the instance's activity. The error widget, loading page and title bar
 * factories all return null.
 */
package web

import errorpage.ErrorPage
import errorpage.ErrorWidget
import errorview.DefaultErrorPage

import loading.LoadingPage

import titlebar.TitleBar

import tms.TMSInstance

class SplashPageFactory : com.taobao.themis.container.splash.SplashPageFactory {
    override fun createErrorPage(instance: TMSInstance): ErrorPage? {
        val activity = instance.activity
        return DefaultErrorPage(activity)
    }

    override fun createErrorWidget(instance: TMSInstance): ErrorWidget? {
        return null
    }

    override fun createLoadingPage(instance: TMSInstance): LoadingPage? {
        return null
    }

    override fun createTitleBar(instance: TMSInstance): TitleBar? {
        return null
    }
}
