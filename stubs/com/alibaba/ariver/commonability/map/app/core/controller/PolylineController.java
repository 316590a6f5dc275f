// Stand-in for the mini-app engine's map polyline controller (com.alibaba.ariver map ability): draws the component's
// polylines on a map. The polyline data stand-in carries only an id and no points, so nothing is drawn.
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.data.Polyline;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;

import java.util.ArrayList;
import java.util.List;

import app.map3.Polyline2;
import app.map3.PolylineNode;

public class PolylineController {
    public List<PolylineNode> addPolyline(MapWrapper map, List<Polyline> polylines, boolean route) {
        return new ArrayList<>();
    }

    public List<Polyline2> toAdapterPolylines(List<PolylineNode> nodes) {
        List<Polyline2> lines = new ArrayList<>();
        for (PolylineNode node : nodes) {
            lines.add(new Polyline2(node));
        }
        return lines;
    }
}
