package com.uc.webkit.impl;

/**
 * What an AwWebViewNavigationControllerClient forwards its native navigation callbacks to.
 */
public interface NavigationDelegate {
}
