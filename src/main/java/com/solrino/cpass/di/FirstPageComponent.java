/*
 * Declares a singleton-scoped component, built from FirstPageMoudle, that fills a
 * FirstPageFragment's injected members.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.firstpage.fragments.FirstPageFragment;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {FirstPageMoudle.class})
@Singleton
public interface FirstPageComponent {

    void inject(FirstPageFragment firstPageFragment);
}
