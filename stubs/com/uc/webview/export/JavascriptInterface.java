// Stand-in for the web core's exported JavascriptInterface annotation (com.uc.webview.export.JavascriptInterface):
// marks the methods of an object added to a page that the page's script may call.
package com.uc.webview.export;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JavascriptInterface {
}
