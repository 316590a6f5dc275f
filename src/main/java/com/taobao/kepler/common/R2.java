package com.taobao.kepler.common;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class R2 {

    public static final class id {
        public static final int bread_crumb_name = R.id.bread_crumb_name;
        public static final int breadcrumbs_container = R.id.breadcrumbs_container;
        public static final int toolbar_go_back = R.id.toolbar_go_back;
        public static final int toolbar_root_view = R.id.toolbar_root_view;
        public static final int toolbar_title = R.id.toolbar_title;
    }
}
