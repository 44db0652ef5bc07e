/*
 * A Dagger factory that forwards each get() to FirstPageMoudle.provideFragmentManager and throws
 * NullPointerException on null, so a FragmentManager it returns is never null.
 */
package com.solrino.cpass.di;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstPageMoudle_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final FirstPageMoudle module;

  public FirstPageMoudle_ProvideFragmentManagerFactory(FirstPageMoudle module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentManager get() {  
    // Nothing is cached: each call asks the module again.
    return Preconditions.checkNotNull(
        module.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentManager> create(FirstPageMoudle module) {  
    return new FirstPageMoudle_ProvideFragmentManagerFactory(module);
  }
}
