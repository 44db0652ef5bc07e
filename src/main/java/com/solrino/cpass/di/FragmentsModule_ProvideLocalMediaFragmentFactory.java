/*
 * Hands out the MediaFragment built by FragmentsModule.provideLocalMediaFragment. The factory has
 * no dependencies of its own and stores nothing, so each get() returns whatever the module creates
 * on that call.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.firstpage.fragments.MediaFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentsModule_ProvideLocalMediaFragmentFactory implements Factory<MediaFragment> {
  private final FragmentsModule module;

  public FragmentsModule_ProvideLocalMediaFragmentFactory(FragmentsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MediaFragment get() {  
    // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message when
    // the module returns null.
    return Preconditions.checkNotNull(
        module.provideLocalMediaFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaFragment> create(FragmentsModule module) {  
    return new FragmentsModule_ProvideLocalMediaFragmentFactory(module);
  }
}
