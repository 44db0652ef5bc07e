package com.solrino.cpass;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.solrino.btt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cityconnect";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.0.1.170425-cityconnect";
  public static final String BASE_URL = "http://www.city-portal.example:8001/";
}
