// Stand-in for the push SDK's obfuscated notification store (org.android.agoo.control.a_2): keeps each
// message's last status in memory.
package org.android.agoo.control;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    private static final Map<String, String> STATUS = new ConcurrentHashMap<>();

    public void init(Context context, b control, Object extra) {
    }

    public void updateNotifyMsg(String messageId, String status) {
        STATUS.put(messageId, status);
    }

    public static String statusOf(String messageId) {
        return STATUS.get(messageId);
    }
}
