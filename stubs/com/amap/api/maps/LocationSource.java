// Stand-in for the map vendor's SDK (com.amap.api.maps.LocationSource): where the my-location layer gets its positions.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
