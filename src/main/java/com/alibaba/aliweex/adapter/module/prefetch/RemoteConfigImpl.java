/*
 * Reads prefetch settings from the remote config group aliweex_link_component through the adapter
 * taken from AliWeex at construction. It falls back to built-in defaults when there is no adapter
 * or when a value is empty or unparsable.
 */
package com.alibaba.aliweex.adapter.module.prefetch;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.aliweex.AliWeex;
import com.alibaba.aliweex.IConfigAdapter;
import com.taobao.weex.utils.WXLogUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class RemoteConfigImpl implements PrefetchConfig {

    private final static int DEFAULT_MAX_CACHE_NUM = 5;
    private static final long DEFAULT_DELAY_TIME = 1500;

    /**
     * Captured once at construction; if it is null, every getter returns its default.
     */
    private IConfigAdapter configAdapter;

    RemoteConfigImpl() {
        configAdapter = AliWeex.getInstance().getConfigAdapter();
    }

    @Override
    public boolean isEnabled() {
        boolean enabled = true;
        if (configAdapter != null) {
            String config = configAdapter.getConfig("aliweex_link_component", "switch_status", "on");
            // Any value other than on, ignoring case and surrounding spaces, disables prefetch;
            // without an adapter it stays enabled.
            enabled = !TextUtils.isEmpty(config) && "on".equalsIgnoreCase(config.trim());
        }
        return enabled;
    }

    @Override
    public int getMaxCacheNum() {
        int maxCacheNum = DEFAULT_MAX_CACHE_NUM;
        if (configAdapter != null) {
            String numStr = configAdapter.getConfig("aliweex_link_component", "max_cache_num", "5");
            if (!TextUtils.isEmpty(numStr)) {
                try {
                    // A value such as " 8 " is trimmed and parsed to 8, while "abc" is logged and
                    // leaves 5.
                    maxCacheNum = Integer.parseInt(numStr.trim());
                } catch (Exception e) {
                    WXLogUtils.e("RemoteConfigImpl", e.getMessage());
                }
            }
        }
        return maxCacheNum;
    }

    @Override
    public long getDelayTime() {
        long delayTime = DEFAULT_DELAY_TIME;
        if (configAdapter != null) {
            String timeStr = configAdapter.getConfig("aliweex_link_component", "delay_time", "1500");
            if (!TextUtils.isEmpty(timeStr)) {
                try {
                    // Unlike the cache count, this string is not trimmed, so "2000 " fails to
                    // parse, is logged, and 1500 is kept.
                    delayTime = Long.parseLong(timeStr);
                } catch (Exception e) {
                    WXLogUtils.e("RemoteConfigImpl", e.getMessage());
                }
            }
        }
        return delayTime;
    }

    @NonNull
    @Override
    public List<String> getIgnoreParamsBlackList() {
        if (configAdapter == null) {
            return Collections.emptyList();
        }

        String blackListStr = configAdapter.getConfig(
                "aliweex_link_component",
                "ignore_params_black_list",
                null
        );
        if (TextUtils.isEmpty(blackListStr)) {
            return Collections.emptyList();
        }
        try {
            List<String> blackList = null;
            // Only a bracketed, non-empty form is accepted: "[a,b]" becomes ["a", "b"], while
            // "a,b" or "[]" yield an empty list. Items are not trimmed, so "[a, b]" gives " b".
            if (blackListStr.startsWith("[") && blackListStr.endsWith("]") && blackListStr.length() > 2) {
                blackListStr = blackListStr.substring(1, blackListStr.length() - 1);
                String[] strings = blackListStr.split(",");
                // Arrays.asList returns a fixed-size list backed by the array, so callers cannot
                // add or remove items.
                blackList = Arrays.asList(strings);
            }

            return blackList != null ? blackList : Collections.<String>emptyList();
        } catch (Exception e) {
            WXLogUtils.e("RemoteConfigImpl", e.getMessage());
            return Collections.emptyList();
        }
    }
}
