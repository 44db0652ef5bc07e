/*
 * Supplies the first-page fragment, a roll pager view and a child-fragment adapter, and inherits
 * the network bindings from NetModule. The fragment's activity is handed to NetModule. The
 * fragment manager binding feeds provideFragmentAdapter together with a fresh array of four page
 * fragments. Under the @Singleton component, each binding is produced once per component.
 */
package com.solrino.cpass.di;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.solrino.cpass.module.firstpage.adapter.FragmentAdapter;
import com.solrino.cpass.module.firstpage.fragments.FirstPageFragment;
import com.solrino.cpass.module.firstpage.fragments.GovernmentAffairsFragment;
import com.solrino.cpass.module.firstpage.fragments.LifeFragment;
import com.solrino.cpass.module.firstpage.fragments.LocalFragment;
import com.solrino.cpass.module.firstpage.fragments.MediaFragment;
import com.jude.rollviewpager.RollPagerView;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class FirstPageMoudle extends NetModule {

  FirstPageFragment mFirstPageFragment;
  RollPagerView mRollPagerView;

  public FirstPageMoudle(FirstPageFragment firstPageFragment, RollPagerView rollPagerView) {
    // Reads the fragment's activity, so the module should be built while the fragment is attached.
    // A null fragment fails here with a NullPointerException.
    super(firstPageFragment.getActivity());
    mFirstPageFragment = firstPageFragment;
    mRollPagerView = rollPagerView;
  }

  @Provides
  @Singleton
  FirstPageFragment provideFirstPageFragment() {
    return mFirstPageFragment;
  }

  @Provides
  @Singleton
  RollPagerView provideRollPagerView() {
    return mRollPagerView;
  }

  @Provides
  @Singleton
  FragmentManager provideFragmentManager() {
    // Uses the child fragment manager so that the page fragments live inside the first-page
    // fragment.
    return mFirstPageFragment.getChildFragmentManager();
  }

  @Provides
  @Singleton
  Fragment[] provideFragment() {
    // Creates new fragment instances on every call, but DoubleCheck in the component calls it only
    // once.
    return new Fragment[] {
        new LocalFragment(), new GovernmentAffairsFragment(), new MediaFragment(), new LifeFragment()
    };
  }

  @Provides
  @Singleton
  FragmentAdapter provideFragmentAdapter(FragmentManager fragmentManagers, Fragment[] mFragments) {
    // Receives the manager and array from the two bindings above, so it uses the same four
    // fragments the component memoized.
    return new FragmentAdapter(fragmentManagers, mFragments);
  }
}
