// Stand-in for the Baidu map SDK's MapStatus: centre, zoom level and the area shown (taken as one
// 256 px tile each side of the centre at that zoom).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    /** A status built without a centre (Builder) keeps the map's centre when applied. */
    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        if (target == null) {
            bound = null;
            return;
        }
        double halfLng = 360 / Math.pow(2, zoom + 1);
        double halfLat = halfLng * Math.cos(Math.toRadians(target.latitude));
        bound = new LatLngBounds(new LatLng(target.latitude + halfLat, target.longitude + halfLng),
                new LatLng(target.latitude - halfLat, target.longitude - halfLng));
    }

    /**
     * Only the zoom can be set here; the Baidu builder also takes a target, rotation and overlook.
     */
    public static class Builder {
        private float zoom = Float.NaN;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(null, zoom);
        }
    }
}
