/*
 * Every outgoing request passes through intercept, which may rebuild it with one extra header
 * before handing it on down the chain.
 */
package com.solrino.cpass.widget;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the "Authorization: APPCODE <code>" header that the violation-query service wants. The code
 * is read from the system property cpass.appcode; none ships, and while it is unset or empty no
 * header is added.
 */
public class MyIterceptor implements Interceptor {
    public static final String APPCODE_PROPERTY = "cpass.appcode";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The empty default makes a missing property behave like an empty one.
        String appCode = System.getProperty(APPCODE_PROPERTY, "");
        if (!appCode.isEmpty()) {
            // header replaces any Authorization header the request already had rather than adding
            // a second one.
            request = request.newBuilder().header("Authorization", "APPCODE " + appCode).build();
        }
        return chain.proceed(request);
    }
}
