// Stand-in for the render engine SDK's start parameters (com.taobao.android.librace.platform).
package com.taobao.android.librace.platform;

public class RaceInitParam {
    public String bizLine;
    public String bizScene;
    public boolean toScreen;
    public boolean withContext;
}
