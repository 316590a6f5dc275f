// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability): the map component's own
// location provider as the map layer takes it; activate hands it the listener that the fixes go to.
package com.alibaba.ariver.commonability.map.sdk.api;

import android.location.Location;

public interface MapLocationSource {
    interface LocationListener2 {
        void onLocationChanged(Location location);
    }

    void activate(LocationListener2 listener);

    void deactivate();
}
