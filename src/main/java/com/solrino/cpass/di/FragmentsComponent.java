/*
 * Declares a singleton-scoped component needing both FragmentsModule and NetModule. It offers one
 * inject overload per sub-fragment, and the argument's static type picks the overload.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.firstpage.fragments.GovernmentAffairsFragment;
import com.solrino.cpass.module.firstpage.fragments.LifeFragment;
import com.solrino.cpass.module.firstpage.fragments.LocalFragment;
import com.solrino.cpass.module.firstpage.fragments.MediaFragment;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {FragmentsModule.class, NetModule.class})
@Singleton
public interface FragmentsComponent {

    void inject(LocalFragment localFragment);
    void inject(MediaFragment mediaFragment);
    void inject(LifeFragment lifeFragment);
    void inject(GovernmentAffairsFragment governmentAffairsFragment);
}
