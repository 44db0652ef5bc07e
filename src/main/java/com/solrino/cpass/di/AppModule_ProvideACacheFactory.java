/*
 * Supplies an ACacheUtil by calling AppModule.provideACache with a Context taken from the given
 * provider, and rejects a null result.
 */
package com.solrino.cpass.di;

import android.content.Context;

import com.solrino.core.utils.ACacheUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * <b>包名：</b>com.solrino.cpass.di <br>
 * <b>文件名：</b>AppModule_ProvideACacheFactory.java<br>
 * <b>功能描述：</b><br>
 * App数据缓存管理类ACacheUtil的工厂类。
 */
public final class AppModule_ProvideACacheFactory implements Factory<ACacheUtil> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    /**
     * The asserts only run when the JVM has assertions enabled. Otherwise a null argument is
     * accepted here and fails later, as a NullPointerException in get.
     */
    public AppModule_ProvideACacheFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ACacheUtil get() {
        // Nothing is cached here: each call fetches the Context again and calls the module again.
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideACache(this.contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ACacheUtil> create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideACacheFactory(module, contextProvider);
    }
}
