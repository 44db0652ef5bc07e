/*
 * Wraps provideGovernmentAffairsFragment as a Factory. get returns whatever fragment the module
 * holds and throws a NullPointerException with the non-@Nullable message when the module was built
 * for another fragment type.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.firstpage.fragments.GovernmentAffairsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentsModule_ProvideGovernmentAffairsFragmentFactory
    implements Factory<GovernmentAffairsFragment> {
  private final FragmentsModule module;

  public FragmentsModule_ProvideGovernmentAffairsFragmentFactory(FragmentsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GovernmentAffairsFragment get() {
    // A module built with, say, a MediaFragment leaves this field null, so get throws here instead
    // of returning null.
    return Preconditions.checkNotNull(
        module.provideGovernmentAffairsFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GovernmentAffairsFragment> create(FragmentsModule module) {
    return new FragmentsModule_ProvideGovernmentAffairsFragmentFactory(module);
  }
}
