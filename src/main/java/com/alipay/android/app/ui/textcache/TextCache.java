/*
 * Keeps a shadow copy of each text field's content keyed by view id, rebuilt from text-change
 * callbacks, and hands it out only after RSA encryption with the configured public key.
 * OnTextChanged splices each changed span into the cached string, getText encrypts it, and clear
 * forgets one view.
 */
package com.alipay.android.app.ui.textcache;

import com.alipay.android.app.encrypt.Rsa;
import app.log.Logger;
import com.alipay.android.app.pay.PayConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pnf.this_.object.does.not.Exist;

public class TextCache {
    private Map<Integer, String> cache = new ConcurrentHashMap<Integer, String>();

    /**
     * Replaces the before characters at start with the count new characters taken from s. For
     * example, cache "1234" with start 1, before 2, count 1 and s "1x4" gives "1" + "x" + "4".
     * Indices out of range are logged and leave the cache unchanged.
     */
    public void OnTextChanged(int viewId, String s, int start,
                              int before, int count) {
        Exist.b(Exist.a() ? 1 : 0);
        String val = cache.get(viewId);
        if (val == null) {
            val = "";
        }

        try {
            String previous = val.substring(0, start);
            String post = val.substring(start + before, val.length());
            String current = s.toString().substring(start, start + count);

            cache.put(viewId, previous + current + post);
        } catch (Throwable e) {
            Logger.printExceptionStackTrace(e);
        }
    }

    public String getText(final int viewId) {
        Exist.b(Exist.a() ? 1 : 0);
        final String value = cache.get(viewId);

        // A view that was never seen, or was cleared, returns an empty, unencrypted string.
        return value == null ? "" : Rsa.encrypt(value, PayConfig.RSA_PUBLIC);
    }

    public void clear(final int viewId) {
        Exist.b(Exist.a() ? 1 : 0);
        cache.remove(viewId);
    }
}
