/*
 * Holds one sub-fragment and exposes it through four @Provides methods. Each constructor fills
 * only the field of its own parameter type and leaves the other three null. As a result, only the
 * provider matching the constructor used can return a fragment. The component built from this
 * module can therefore serve only that fragment type's injection, and the matching generated
 * factory rejects the null values returned by the others.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.firstpage.fragments.GovernmentAffairsFragment;
import com.solrino.cpass.module.firstpage.fragments.LifeFragment;
import com.solrino.cpass.module.firstpage.fragments.LocalFragment;
import com.solrino.cpass.module.firstpage.fragments.MediaFragment;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class FragmentsModule {

  GovernmentAffairsFragment mGovernmentAffairsFragment;

  MediaFragment mMediaFragment;

  LocalFragment mLocalFragment;

  LifeFragment mLifeFragment;

  /**
   * Overloads are picked at compile time by the argument's static type, so the variable's declared
   * type decides which field is set.
   */
  public FragmentsModule(GovernmentAffairsFragment baseFragment) {
    mGovernmentAffairsFragment = baseFragment;
  }

  public FragmentsModule(MediaFragment baseFragment) {
    mMediaFragment = baseFragment;
  }

  public FragmentsModule(LocalFragment baseFragment) {
    mLocalFragment = baseFragment;
  }

  public FragmentsModule(LifeFragment baseFragment) {
    mLifeFragment = baseFragment;
  }

  /**
   * Returns null unless the module was built with a GovernmentAffairsFragment.
   */
  @Provides
  @Singleton
  GovernmentAffairsFragment provideGovernmentAffairsFragment() {
    return mGovernmentAffairsFragment;
  }

  @Provides
  @Singleton
  MediaFragment provideLocalMediaFragment() {
    return mMediaFragment;
  }

  @Provides
  @Singleton
  LocalFragment provideLocalFragment() {
    return mLocalFragment;
  }

  @Provides
  @Singleton
  LifeFragment provideLifeFragment() {
    return mLifeFragment;
  }
}
