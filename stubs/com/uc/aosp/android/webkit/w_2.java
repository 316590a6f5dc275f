// Stand-in for the web core's own chrome client (com.uc.aosp.android.webkit.w_2): the page events a
// core web view reports (progress, title, icons, JS dialogs, windows, permissions, console, custom
// views, file chooser); each does nothing or declines unless a subclass answers.
package com.uc.aosp.android.webkit;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

import com.uc.webkit.impl.PermissionRequestImpl;

public class w_2 {
    public void a(int progress) {
    }

    public void a(String title) {
    }

    public void a(Bitmap icon) {
    }

    public void a(String url, boolean precomposed) {
    }

    public boolean a(boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void d() {
    }

    public void b() {
    }

    public boolean a(String url, String message, k_2 result) {
        return false;
    }

    public boolean c(String url, String message, k_2 result) {
        return false;
    }

    public boolean a(String url, String message, String defaultValue, k_2 result) {
        return false;
    }

    public boolean b(String url, String message, k_2 result) {
        return false;
    }

    public void a(String origin, e_2 callback) {
    }

    public void c() {
    }

    public void a(PermissionRequestImpl request) {
        request.deny();
    }

    public void b(PermissionRequestImpl request) {
    }

    public boolean a(ConsoleMessage consoleMessage) {
        return false;
    }

    public Bitmap a() {
        return null;
    }

    public void a(ValueCallback callback) {
    }

    public void onShowCustomView(View view, u_2 callback) {
    }

    public void onHideCustomView() {
    }

    public boolean a(ValueCallback filePathCallback, v_2 fileChooserParams) {
        return false;
    }
}
