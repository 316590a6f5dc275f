// Stand-in for the speed-edition switch SDK (com.taobao.android.speed.TBSpeed): no speed edition is
// installed, so no feature runs in it.
package com.taobao.android.speed;

import android.content.Context;

public class TBSpeed {
    public static boolean isSpeedEdition(Context context, String feature) {
        return false;
    }
}
