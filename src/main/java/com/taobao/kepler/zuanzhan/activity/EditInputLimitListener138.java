package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.utils.NumberInputFilter;

/**
 * Input limit callback that passes the limit type to ZzEditActivity.onNameInputError with no
 * checks of its own.
 */
final class EditInputLimitListener138 implements NumberInputFilter.OnInputLimitListener {
    private final ZzEditActivity activity;

    private EditInputLimitListener138(ZzEditActivity activity) {
        this.activity = activity;
    }

    public static NumberInputFilter.OnInputLimitListener bind(ZzEditActivity activity) {
        return new EditInputLimitListener138(activity);
    }

    @Override
    public void onInputLimit(int type) {
        activity.onNameInputError(type);
    }
}
