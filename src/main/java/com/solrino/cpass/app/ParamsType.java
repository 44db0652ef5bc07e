/*
 * Defines four int codes for city message categories, 10 to 13, and a CityMsgType annotation that
 * restricts annotated ints to them.
 */
package com.solrino.cpass.app;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ParamsType {
    public static final int CITY_MSG_TYPE_GEOGRAPHY = 10;
    public static final int CITY_MSG_TYPE_CULTUR = 11;
    public static final int CITY_MSG_TYPE_ECONOMIC = 12;
    public static final int CITY_MSG_TYPE_AFFAIR = 13;


    /**
     * SOURCE retention means lint checks the values at build time and nothing is kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CITY_MSG_TYPE_GEOGRAPHY, CITY_MSG_TYPE_CULTUR, CITY_MSG_TYPE_ECONOMIC, CITY_MSG_TYPE_AFFAIR})
    public @interface CityMsgType {}
}
