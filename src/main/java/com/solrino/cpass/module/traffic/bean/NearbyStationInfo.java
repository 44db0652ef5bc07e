/*
 * Pairs a station name with a distance, boxing the constructor's primitive double into the Double
 * field.
 */
package com.solrino.cpass.module.traffic.bean;

public class NearbyStationInfo {

    public String stationName;
    public Double distance;

    public NearbyStationInfo(String stationName,double  distance) {
        this.distance = distance;
        this.stationName = stationName;
    }

}
