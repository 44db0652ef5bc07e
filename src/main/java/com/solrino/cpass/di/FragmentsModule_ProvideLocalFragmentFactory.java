/*
 * Supplies LocalFragment instances by calling FragmentsModule.provideLocalFragment on every get()
 * and rejecting a null result with a NullPointerException.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.firstpage.fragments.LocalFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentsModule_ProvideLocalFragmentFactory implements Factory<LocalFragment> {
  private final FragmentsModule module;

  public FragmentsModule_ProvideLocalFragmentFactory(FragmentsModule module) {  
    // The assert checks only when Java assertions are enabled. Otherwise a null module is stored
    // and fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LocalFragment get() {  
    return Preconditions.checkNotNull(
        module.provideLocalFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalFragment> create(FragmentsModule module) {  
    return new FragmentsModule_ProvideLocalFragmentFactory(module);
  }
}
