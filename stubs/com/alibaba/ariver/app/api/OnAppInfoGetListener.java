// Stand-in for the mini-app engine's app-info listener (com.alibaba.ariver.app.api.OnAppInfoGetListener):
// registered on a running app; the app's code implements none of its members.
package com.alibaba.ariver.app.api;

public interface OnAppInfoGetListener {
}
