/*
 * One static conversion that keeps no state besides the X_PI constant and returns its result as a
 * LatLon pair.
 */
package com.solrino.cpass.utils;

/**
 * Coordinate conversion between the map's BD-09 and the GCJ-02 system the bus server expects.
 */
public class PositionUtil {
    private static final double X_PI = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * BD-09 to GCJ-02: undoes Baidu's offset of (0.0065, 0.006) and its small radial and angular
     * distortions.
     */
    public static LatLon bd09_To_Gcj02(double bdLat, double bdLon) {
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        // (x, y) is treated as a point in polar form: z is its distance, shortened by a sine term
        // of y, and theta is its angle, shifted by a cosine term of x.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // Converting back, the sine gives the latitude and the cosine the longitude, in the
        // constructor's argument order.
        return new LatLon(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * Immutable pair: getWgLat returns the first constructor argument and getWgLon the second.
     */
    public static class LatLon {
        private double wgLat;
        private double wgLon;

        public LatLon(double wgLat, double wgLon) {
            this.wgLat = wgLat;
            this.wgLon = wgLon;
        }

        public double getWgLat() {
            return wgLat;
        }

        public double getWgLon() {
            return wgLon;
        }
    }
}
