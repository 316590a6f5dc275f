/*
 * Builds extra tracking parameters as string pairs for a page, stored in the inherited mParams
 * map. make creates the builder; chained add calls skip null or empty values, while forceAdd
 * stores any value as text.
 */
package com.taobao.ju.track.param;

import android.text.TextUtils;

import com.taobao.ju.track.JTrack;
import com.taobao.ju.track.constants.Constants;
import com.taobao.ju.track.impl.TrackImpl;

import java.util.Map;

/**
 * ext参数构建器
 */
public class JExtParamBuilder extends BaseParamBuilder {
    private static final String TAG = JExtParamBuilder.class.getSimpleName();

    private JExtParamBuilder() {
    }

    /**
     * 构建器
     *
     * @param pageName
     */
    public static JExtParamBuilder make(Object pageName) {
        // A null page name becomes the text "null".
        return make(JTrack.Ext.getTrack(), String.valueOf(pageName));
    }

    /**
     * 构建器
     *
     * @param impl
     * @param pageName
     */
    public static JExtParamBuilder make(TrackImpl impl, Object pageName) {
        return makeInternal(impl, new JExtParamBuilder(), pageName);
    }

    @Override
    public JExtParamBuilder add(String key, Object value) {
        if (null != mParams) {
            final String val = String.valueOf(value);
            if (null == value || TextUtils.isEmpty(val)) {
                return this;
            } else if (value instanceof Number && Constants.isPosStartFromOne() && ("pos".equals(key) || "pager_pos".equals(key))) {
                // When positions count from one, a numeric pos or pager_pos is truncated to a long
                // and incremented: 0 becomes "1" and 2.7 becomes "3".
                mParams.put(key, String.valueOf(((Number) value).longValue() + 1));
            } else {
                mParams.put(key, val);
            }
        }
        return this;
    }

    @Override
    public JExtParamBuilder forceAdd(String key, Object value) {
        if (null != mParams) {
            // Unlike add, null is stored as "null" and an empty string is kept.
            mParams.put(key, String.valueOf(value));
        }
        return this;
    }

    @Override
    public JExtParamBuilder add(Map<String, String> val) {
        if (null != val && val.size() > 0) {
            mParams.putAll(val);
        }
        return this;
    }

}
