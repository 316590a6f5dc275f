// Stand-in for the map vendor's SDK (com.amap.api.maps.model.CameraPosition): a camera target, zoom, tilt
// and bearing.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;
    /** Whether the target lies outside the mainland (a rough box); the stand-in map does not use it. */
    public final boolean isAbroad;

    public CameraPosition(LatLng target, float zoom) {
        this(target, zoom, 0f, 0f);
    }

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.isAbroad = target != null && (target.latitude < 3.86 || target.latitude > 53.55
                || target.longitude < 73.66 || target.longitude > 135.05);
    }

    public static class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
