// Stand-in for the web engine's hit-test data (org.chromium.android_webview.f1_2): type, extra, texts, flags and
// bounds of the last touched node.
package org.chromium.android_webview;

public class f1_2 {
    public int a;
    public String b;
    public String c;
    public String d;
    public String e;
    public boolean f;
    public boolean g;
    public boolean h;
    public boolean i;
    public int j;
    public int k;
    public int l;
    public int m;
}
