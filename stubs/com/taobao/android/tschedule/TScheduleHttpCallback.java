// Stand-in for the preload scheduler's answer (com.taobao.android.tschedule.TScheduleHttpCallback).
package com.taobao.android.tschedule;

public interface TScheduleHttpCallback {
    void onSuccess(Object data);

    void onError();
}
