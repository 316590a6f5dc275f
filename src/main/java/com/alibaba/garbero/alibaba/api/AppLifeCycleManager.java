package com.alibaba.garbero.alibaba.api;

import com.taobao.kepler.R;

/** Layout ids the open-location screen reads, taken from the generated R. */
public final class AppLifeCycleManager {
    public static final int garbero_open_location_map_layout = R.layout.garbero_open_location_map_layout;
    public static final int garbero_open_location_info_window_layout = R.layout.garbero_open_location_info_window_layout;
}
