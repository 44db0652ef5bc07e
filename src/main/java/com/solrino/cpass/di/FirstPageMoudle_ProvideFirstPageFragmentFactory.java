/*
 * Adapts provideFirstPageFragment to Dagger's Factory interface. Each get calls the module again
 * and throws a NullPointerException carrying the non-@Nullable message if the module holds no
 * fragment.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.firstpage.fragments.FirstPageFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstPageMoudle_ProvideFirstPageFragmentFactory implements Factory<FirstPageFragment> {
  private final FirstPageMoudle module;

  public FirstPageMoudle_ProvideFirstPageFragmentFactory(FirstPageMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FirstPageFragment get() {
    return Preconditions.checkNotNull(
        module.provideFirstPageFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirstPageFragment> create(FirstPageMoudle module) {
    return new FirstPageMoudle_ProvideFirstPageFragmentFactory(module);
  }
}
