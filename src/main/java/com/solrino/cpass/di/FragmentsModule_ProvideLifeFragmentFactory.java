/*
 * Supplies LifeFragment instances to the dependency graph by passing each get() call to
 * FragmentsModule.provideLifeFragment and turning a null result into a NullPointerException. The
 * factory keeps no instance, so every call asks the module afresh.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.firstpage.fragments.LifeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentsModule_ProvideLifeFragmentFactory implements Factory<LifeFragment> {
  private final FragmentsModule module;

  public FragmentsModule_ProvideLifeFragmentFactory(FragmentsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LifeFragment get() {  
    return Preconditions.checkNotNull(
        module.provideLifeFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifeFragment> create(FragmentsModule module) {  
    return new FragmentsModule_ProvideLifeFragmentFactory(module);
  }
}
