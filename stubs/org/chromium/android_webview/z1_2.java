// Stand-in for the web engine's contents client (org.chromium.android_webview.z1_2): the callbacks a page's
// engine gives its embedder. No engine runs here; each callback a client does not override does nothing and
// answers null, false or 0. ClientEvent and PopupResult are its event and select-popup answer types.
package org.chromium.android_webview;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import java.security.Principal;
import java.util.HashMap;

import org.chromium.android_webview.permission.AwPermissionRequest;
import org.chromium.base.Callback;
import org.chromium.components.embedder_support.util.WebResourceResponseInfo;
import org.chromium.url.Origin;

public class z1_2 {
    public static class ClientEvent {
    }

    public static class PopupResult {
    }

    public void a(org.chromium.content_public.browser.h_2 controller) {
    }

    public void b(org.chromium.content_public.browser.h_2 controller) {
    }

    public void a(Bitmap bitmap) {
    }

    public Bitmap d() {
        return null;
    }

    public void b(String url, boolean flag) {
    }

    public void a(String url, boolean flag) {
    }

    public void o() {
    }

    public void w() {
    }

    public void e(String url) {
    }

    public void f(String url) {
    }

    public void g(String url) {
    }

    public void h(String url) {
    }

    public void r() {
    }

    public void i(String url) {
    }

    public void e(int progress) {
    }

    public void u() {
    }

    public void t() {
    }

    public void j(String url) {
    }

    public String a(String url) {
        return null;
    }

    public void s() {
    }

    public void k() {
    }

    public void l() {
    }

    public void a() {
    }

    public void m() {
    }

    public int q() {
        return 0;
    }

    public int p() {
        return 0;
    }

    public void v() {
    }

    public boolean g() {
        return false;
    }

    public void n() {
    }

    public void a(Callback callback, SslError error) {
    }

    public void b(Callback callback, SslError error) {
    }

    public void b(AwPermissionRequest request) {
    }

    public void a(AwPermissionRequest request) {
    }

    public void a(String origin, org.chromium.android_webview.permission.b callback) {
    }

    public boolean h() {
        return false;
    }

    public boolean b(v1_2 request) {
        return false;
    }

    public WebResourceResponseInfo a(v1_2 request) {
        return null;
    }

    public boolean b(KeyEvent event) {
        return false;
    }

    public boolean a(v1_2 request, org.chromium.content_public.common.a_2 navigation, Origin origin, boolean allowBlocking) {
        return false;
    }

    public void b(Callback callback) {
    }

    public void a(Callback callback) {
    }

    public void a(Callback callback, x1_2 params) {
    }

    public void a(String realm, String account, String args) {
    }

    public void a(KeyEvent event) {
    }

    public void a(int first, int second, boolean flag) {
    }

    public void a(float oldScale, float newScale) {
    }

    public void c(String url) {
    }

    public void d(String url) {
    }

    public boolean a(e_2 message) {
        return false;
    }

    public void a(Picture picture) {
    }

    public boolean a(boolean first, boolean second) {
        return false;
    }

    public void a(v1_2 request, WebResourceResponseInfo response) {
    }

    public void f(int value) {
    }

    public void a(View view, w1_2 callback) {
    }

    public void d(int value) {
    }

    public void c(int value) {
    }

    public void b(v1_2 request, u1_2 error) {
    }

    public void a(ClientEvent event) {
    }

    public void a(ClientEvent event, int value) {
    }

    public void a(Message dontResend, Message resend) {
    }

    public String a(String first, int value, String second) {
        return null;
    }

    public boolean a(int value, ValueCallback callback) {
        return false;
    }

    public String a(String first, String second, String[] values) {
        return null;
    }

    public PopupResult a(int first, int second, int third, String text, String[] labels, String[] values) {
        return null;
    }

    public String a(String text, int value) {
        return null;
    }

    public Object a(int value, Object data, ValueCallback callback) {
        return null;
    }

    public void a(ValueCallback callback, boolean flag, String first, String second, String third) {
    }

    public void a(ValueCallback callback, String[] first, String[] second) {
    }

    public void a(int first, int second) {
    }

    public void a(String message, String sourceId, int lineNumber) {
    }

    public int f() {
        return 0;
    }

    public void j() {
    }

    public void k(String url) {
    }

    public void b(AwRenderProcess process) {
    }

    public void a(AwRenderProcess process) {
    }

    public void a(i2_2 request, String[] keyTypes, Principal[] principals, String host, int port) {
    }

    public void a(int event, Object data) {
    }

    public void a(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String[] values, boolean firstFlag, boolean secondFlag, long value) {
    }

    public void a(HashMap map) {
    }

    public void a(int first, int second, int third, int fourth) {
    }

    public String a(int type, String url) {
        return null;
    }

    public void c(String url, String message, i8_2 result) {
    }

    public void b(String url, String message, i8_2 result) {
    }

    public void a(String url, String message, i8_2 result) {
    }

    public void a(String url, String message, String defaultValue, i8_2 result) {
    }

    public void a(AwHttpAuthHandler handler, String host, String realm) {
    }

    public void b(String url) {
    }

    public boolean a(v4_2 event) {
        return false;
    }

    public boolean a(String text, int value, ValueCallback callback) {
        return false;
    }

    public void a(v1_2 request, u1_2 error) {
    }
}
