/*
 * Builds the FragmentAdapter by asking the module to combine a FragmentManager and a Fragment
 * array taken from two injected providers. Each get reads both providers and calls the module
 * again. When DaggerFirstPageComponent wraps this factory in DoubleCheck, get runs only once and
 * the providers it reads are themselves memoized. A null result from the module throws a
 * NullPointerException carrying the non-@Nullable message.
 */
package com.solrino.cpass.di;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.solrino.cpass.module.firstpage.adapter.FragmentAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirstPageMoudle_ProvideFragmentAdapterFactory implements Factory<FragmentAdapter> {
  private final FirstPageMoudle module;

  private final Provider<FragmentManager> fragmentManagersProvider;

  private final Provider<Fragment[]> mFragmentsProvider;

  public FirstPageMoudle_ProvideFragmentAdapterFactory(
      FirstPageMoudle module,
      Provider<FragmentManager> fragmentManagersProvider,
      Provider<Fragment[]> mFragmentsProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider
    // surfaces later, on the first get.
    assert module != null;
    this.module = module;
    assert fragmentManagersProvider != null;
    this.fragmentManagersProvider = fragmentManagersProvider;
    assert mFragmentsProvider != null;
    this.mFragmentsProvider = mFragmentsProvider;
  }

  @Override
  public FragmentAdapter get() {
    // The manager is fetched before the fragment array, matching the parameter order of
    // provideFragmentAdapter.
    return Preconditions.checkNotNull(
        module.provideFragmentAdapter(fragmentManagersProvider.get(), mFragmentsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentAdapter> create(
      FirstPageMoudle module,
      Provider<FragmentManager> fragmentManagersProvider,
      Provider<Fragment[]> mFragmentsProvider) {
    return new FirstPageMoudle_ProvideFragmentAdapterFactory(
        module, fragmentManagersProvider, mFragmentsProvider);
  }
}
