package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.utils.InputLimitFilter;

/**
 * Input limit callback that passes the limit type to ZzEditActivity.onInputLimitFirst with no
 * checks of its own.
 */
final class EditInputLimitListener138 implements InputLimitFilter.OnInputLimitListener {
    private final ZzEditActivity activity;

    private EditInputLimitListener138(ZzEditActivity activity) {
        this.activity = activity;
    }

    public static InputLimitFilter.OnInputLimitListener bind(ZzEditActivity activity) {
        return new EditInputLimitListener138(activity);
    }

    @Override
    public void onInputLimit(int type) {
        activity.onInputLimitFirst(type);
    }
}
