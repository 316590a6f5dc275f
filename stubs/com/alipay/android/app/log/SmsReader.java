// Stand-in for the payment SDK's SMS code reader (com.alipay.android.app.log.SmsReader): reads the inbox
// (content://sms/inbox) for messages since the last request and returns the first match of one of the
// rules (regular expressions, group tmpGroup); null when nothing matches or the inbox cannot be read.
package com.alipay.android.app.log;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsReader {
    private volatile boolean stop;

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public boolean isStop() {
        return stop;
    }

    public void stop() {
        stop = true;
    }

    public String readSms(Context context, String[] rules, String template, int group, long lastReqTime) {
        if (context == null || rules == null) {
            return null;
        }
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, "date>=?", new String[]{String.valueOf(lastReqTime)}, "date desc")) {
            while (c != null && c.moveToNext()) {
                String body = c.getString(0);
                if (body == null || (template != null && !template.isEmpty() && !body.contains(template))) {
                    continue;
                }
                for (String rule : rules) {
                    Matcher m = Pattern.compile(rule).matcher(body);
                    if (m.find() && group <= m.groupCount()) {
                        return m.group(group);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
