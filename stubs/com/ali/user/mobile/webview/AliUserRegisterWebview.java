// Stand-in for the sign-in SDK's registration check page (com.ali.user.mobile.webview.AliUserRegisterWebview): the SDK web page screen.
package com.ali.user.mobile.webview;

public class AliUserRegisterWebview extends WebViewActivity {
}
