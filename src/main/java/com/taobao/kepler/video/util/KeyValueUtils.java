package com.taobao.kepler.video.util;

import com.taobao.kepler.R;

import java.util.List;

/**
 * List and trend helpers for key/value cells (the realtime widget): rise "1" is up, "0" is down.
 */
public class KeyValueUtils {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Any other rise value gives 0, so the cell shows no arrow.
     */
    public static int getRiseIconSrcId(int rise) {
        if (rise == 1) return R.drawable.real_time_up_arrow;
        if (rise == 0) return R.drawable.real_time_down_arrow;
        return 0;
    }
}
