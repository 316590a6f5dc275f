/*
 * Lazily creates the shared WebViewRegistry when this holder is first initialized.
 */
package com.uc.sdk_glue.extension;

abstract class WebViewRegistryHolder {
   public static final WebViewRegistry INSTANCE = new WebViewRegistry();
}
