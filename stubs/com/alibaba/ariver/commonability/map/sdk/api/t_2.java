// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability, obfuscated t_2): builds the
// camera updates that p_2.animateCamera applies.
package com.alibaba.ariver.commonability.map.sdk.api;

import app.map3.LatLngWrapper;

public class t_2 {
    /** The new centre. */
    public final LatLngWrapper target;
    /** The new zoom, or null to keep the current one. */
    public final Float zoom;

    private t_2(LatLngWrapper target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static t_2 newLatLng(LatLngWrapper latLng) {
        return new t_2(latLng, null);
    }

    public static t_2 newLatLngZoom(LatLngWrapper latLng, float zoom) {
        return new t_2(latLng, zoom);
    }
}
