/*
 * Keeps the circles this controller has drawn on the map so that they can be replaced as a set.
 * setCircles first removes every circle from the last call through clear(). It then turns each
 * Circle record into circle options, with center, colors, optional stroke width and radius. It
 * adds each one to the given map and keeps the returned handle in the circles list for the next
 * clear().
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import app.map3.Circle2;
import app.map3.CircleOptionsWrapper;
import app.map3.LatLngWrapper;
import com.taobao.kepler.utils.ColorUtils;

import com.alibaba.ariver.commonability.map.app.data.Circle;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CircleController extends BaseMapController {
    /**
     * Holds only the handles returned by mapWrapper.addCircle, so clear() removes exactly the
     * circles this controller added.
     */
    public List<Circle2> circles = new CopyOnWriteArrayList<>();

    public CircleController(H5MapContainer container) {
        super(container);
    }

    public void clear() {
        // With nothing drawn, the method returns before touching the list.
        if (circles.size() == 0) {
            return;
        }
        for (Circle2 circle : circles) {
            circle.remove();
        }
        circles.clear();
    }

    public void setCircles(MapWrapper mapWrapper, List<Circle> circles) {
        // Clearing comes before the null check, so passing null removes all drawn circles and adds
        // none.
        clear();
        if (circles == null) {
            return;
        }

        for (Circle circle : circles) {
            CircleOptionsWrapper wrapper = new CircleOptionsWrapper(mapWrapper).center(new LatLngWrapper(mapWrapper, circle.latitude, circle.longitude));
            wrapper.strokeColor(ColorUtils.convertRGBAColor(circle.color));
            wrapper.fillColor(ColorUtils.convertRGBAColor(circle.fillColor));
            // -1 marks a stroke width that was not set
            if (circle.strokeWidth != -1.0) {
                wrapper.strokeWidth((float) environment.metricsController.convertDp(circle.strokeWidth));
            }
            // Radius is passed as given, with no convertDp step, unlike the stroke width.
            wrapper.radius(circle.radius);
            Circle2 circleObj2 = mapWrapper.addCircle(wrapper);
            // Storing the handle is what lets a later clear() remove this circle from the map.
            this.circles.add(circleObj2);
        }
        RVLogger.d("RVEmbedMapView", "setCircles");
    }
}
