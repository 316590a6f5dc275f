// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability, obfuscated w_2): the map's
// location source; a_2 receives the location fixes.
package com.alibaba.ariver.commonability.map.sdk.api;

import android.location.Location;

public interface w_2 {
    interface a_2 {
        void onLocationChanged(Location location);
    }
}
