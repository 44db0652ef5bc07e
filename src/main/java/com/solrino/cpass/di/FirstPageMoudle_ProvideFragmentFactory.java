/*
 * A Dagger factory that returns FirstPageMoudle.provideFragment's Fragment array on every get(). A
 * null array throws NullPointerException, but the elements are not checked.
 */
package com.solrino.cpass.di;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstPageMoudle_ProvideFragmentFactory implements Factory<Fragment[]> {
  private final FirstPageMoudle module;

  public FirstPageMoudle_ProvideFragmentFactory(FirstPageMoudle module) {  
    // The assert runs only when Java assertions are enabled; otherwise a null module fails at the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Fragment[] get() {  
    return Preconditions.checkNotNull(
        module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fragment[]> create(FirstPageMoudle module) {  
    return new FirstPageMoudle_ProvideFragmentFactory(module);
  }
}
