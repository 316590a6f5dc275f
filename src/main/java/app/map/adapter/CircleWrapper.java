/*
 * Lets the app remove an SDK Circle through the generic MapOverlay interface; removing with no
 * wrapped circle does nothing.
 */
package app.map.adapter;

import app.map.base.AMapSdkWrapper;
import app.map3.MapOverlay;

import com.amap.api.maps.model.Circle;

public class CircleWrapper extends AMapSdkWrapper<Circle> implements MapOverlay<Circle> {

    public CircleWrapper(Circle sdkObject) {
        super(sdkObject);
    }

    @Override
    public void remove() {
        if (sdkObject != null) {
            sdkObject.remove();
        }
    }
}
