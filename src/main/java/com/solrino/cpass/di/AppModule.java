/*
 * Holds the Context passed at construction for as long as the module lives. provideACache gets it
 * back through the Context binding rather than by reading the field.
 */
package com.solrino.cpass.di;

import android.content.Context;

import com.google.gson.Gson;
import com.solrino.core.utils.ACacheUtil;

import dagger.Provides;

/**
 * App-wide bindings: the Context the component was built with, the disk cache and a Gson. None is
 * scoped, so each request calls the method again.
 */
@dagger.Module
public class AppModule {
    /**
     * provideContext returns this unchanged, so every injection gets exactly the Context the
     * module was built with.
     */
    private Context mContext;

    public AppModule(Context context) {
        this.mContext = context;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }

    @Provides
    ACacheUtil provideACache(Context context) {
        return ACacheUtil.get(context);
    }

    @Provides
    Gson provideGson() {
        return new Gson();
    }
}
