package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.utils.InputLimitFilter;

/**
 * Input limit callback that passes the limit type to ZzEditActivity.onInputLimitSecond with no
 * checks of its own.
 */
final class EditInputLimitListener140 implements InputLimitFilter.OnInputLimitListener {
    private final ZzEditActivity activity;

    private EditInputLimitListener140(ZzEditActivity activity) {
        this.activity = activity;
    }

    public static InputLimitFilter.OnInputLimitListener bind(ZzEditActivity activity) {
        return new EditInputLimitListener140(activity);
    }

    @Override
    public void onInputLimit(int type) {
        activity.onInputLimitSecond(type);
    }
}
