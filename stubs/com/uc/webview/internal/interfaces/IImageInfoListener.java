// Stand-in for the UC web core's page-image listener (com.uc.webview.internal.interfaces.IImageInfoListener):
// hears the images a page holds.
package com.uc.webview.internal.interfaces;

public interface IImageInfoListener {
}
