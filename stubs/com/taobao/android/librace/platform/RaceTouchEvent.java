// Stand-in for the render engine SDK's touch event (com.taobao.android.librace.platform).
package com.taobao.android.librace.platform;

public class RaceTouchEvent {
    public int actionType;
    public int touchId;
    public float x;
    public float y;
}
