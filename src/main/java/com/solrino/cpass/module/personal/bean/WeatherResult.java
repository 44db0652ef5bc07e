/*
 * Public-field holder for a status code and weather details, with all readings kept as Strings.
 */
package com.solrino.cpass.module.personal.bean;

public class WeatherResult {



    public int ret;
    public String weatherPic;
    public String weather;
    public String temperature;
    public String dayAirTemperature;
    public String nightAirTemperature;
    public String cityName;
    public String url;
    public String pm2_5;
}
