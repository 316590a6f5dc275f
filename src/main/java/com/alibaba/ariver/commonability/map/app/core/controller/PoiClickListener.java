/*
 * Turns a tap on a map point of interest into an event for the web page. It builds {"data":
 * {latitude, longitude, name, id, element}} and sends it under an event name that depends on
 * whether the container is a cube container. It writes a readable line to the debug log and then
 * hides all marker info windows. Nothing happens when the environment has no page.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.text.TextUtils;

import app.map3.LatLngWrapper;
import app.map3.PoiItem2;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class PoiClickListener extends BaseMapController implements MapWrapper.OnPOIClickListener {
    public PoiClickListener(H5MapContainer container) {
        super(container);
    }

    @Override
    public void onPOIClick(PoiItem2 poi) {
        // Returning here also skips hiding the info windows at the end.
        if (environment.getPage() == null) {
            return;
        }
        RVLogger.d("RVEmbedMapView", "onPoiClick");
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            // A null poi still sends an event, but its data carries only the element id.
            if (poi != null) {
                LatLngWrapper coordinate = poi.getCoordinate();
                if (coordinate != null) {
                    data.put("latitude", coordinate.getLatitude());
                    data.put("longitude", coordinate.getLongitude());
                }
                data.put("name", poi.getName());
                data.put("id", poi.getPoiId());
            }
            // The element id lets the page tell which map view was tapped.
            data.put("element", environment.getElementId());
            jsonObject.put("data", data);
            environment.sendToWeb(environment.isCubeContainer() ? "poiTap" : "nbcomponent.map.bindpoitap",
                    jsonObject);
            // For a poi at longitude 120.1, latitude 30.2 named Cafe, this builds "onPoiTap at
            // 120.1,30.2 Cafe". Longitude comes first, the reverse of the event's field order.
            StringBuilder builder = new StringBuilder();
            builder.append("onPoiTap");
            if (poi != null) {
                builder.append(" ");
                LatLngWrapper coordinate = poi.getCoordinate();
                if (coordinate != null) {
                    builder.append("at ").append(coordinate.getLongitude()).append(",").append(coordinate.getLatitude()).append(" ");
                }
                String name = poi.getName();
                if (!TextUtils.isEmpty(name)) {
                    builder.append(name);
                }
            }
            environment.debugLogController.d("MapContext", builder.toString());
        } catch (Throwable e) {
            RVLogger.e("RVEmbedMapView", e);
            environment.reportController.reportException("PoiClickListener#onPOIClick", e.getMessage());
        }
        // This sits outside the try, so info windows are hidden even when sending the event
        // failed.
        environment.markerController.hideAllInfoWindow();
    }
}
