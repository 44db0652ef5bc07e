/*
 * Exposes the module's stored RollPagerView as a Factory. Each get returns the module field and
 * throws a NullPointerException if that field is null.
 */
package com.solrino.cpass.di;

import com.jude.rollviewpager.RollPagerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstPageMoudle_ProvideRollPagerViewFactory implements Factory<RollPagerView> {
  private final FirstPageMoudle module;

  public FirstPageMoudle_ProvideRollPagerViewFactory(FirstPageMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RollPagerView get() {
    // The module returns the view given to its constructor, so a null view passed there fails
    // here.
    return Preconditions.checkNotNull(
        module.provideRollPagerView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RollPagerView> create(FirstPageMoudle module) {
    return new FirstPageMoudle_ProvideRollPagerViewFactory(module);
  }
}
