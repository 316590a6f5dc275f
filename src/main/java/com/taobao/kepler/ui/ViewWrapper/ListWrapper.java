package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.ViewStub;

/**
 * List of live and operation videos (LiveRoomCourseList's cells and clicks) under the name the
 * playback screens use; create() and hideLastDivider() keep this type for chaining.
 */
public class ListWrapper extends LiveRoomCourseList {

    protected ListWrapper(Context context) {
        super(new ViewStub(context));
    }

    public static ListWrapper create(Context context) {
        return new ListWrapper(context);
    }

    @Override
    public ListWrapper hideLastDivider() {
        super.hideLastDivider();
        return this;
    }
}
