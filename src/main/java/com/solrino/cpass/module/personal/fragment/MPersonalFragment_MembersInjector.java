/*
 * Dagger members injector for MPersonalFragment that holds one provider each for ACacheUtil and
 * BTTService and copies their values into the fragment's aCache and server fields. injectMembers
 * rejects a null fragment and then fills both fields, while the static injectACache and
 * injectServer each fill one field. Those fields are package-private, so this class has to live in
 * the fragment's package.
 */
package com.solrino.cpass.module.personal.fragment;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.module.personal.net.BTTService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MPersonalFragment_MembersInjector implements MembersInjector<MPersonalFragment> {
  private final Provider<ACacheUtil> aCacheProvider;

  private final Provider<BTTService> serverProvider;

  public MPersonalFragment_MembersInjector(
      Provider<ACacheUtil> aCacheProvider, Provider<BTTService> serverProvider) {
    // These asserts reject null providers only when assertions are enabled.
    assert aCacheProvider != null;
    this.aCacheProvider = aCacheProvider;
    assert serverProvider != null;
    this.serverProvider = serverProvider;
  }

  public static MembersInjector<MPersonalFragment> create(
      Provider<ACacheUtil> aCacheProvider, Provider<BTTService> serverProvider) {
    return new MPersonalFragment_MembersInjector(aCacheProvider, serverProvider);
  }

  @Override
  public void injectMembers(MPersonalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.aCache = aCacheProvider.get();
    instance.server = serverProvider.get();
  }

  public static void injectACache(MPersonalFragment instance, Provider<ACacheUtil> aCacheProvider) {
    instance.aCache = aCacheProvider.get();
  }

  public static void injectServer(MPersonalFragment instance, Provider<BTTService> serverProvider) {
    instance.server = serverProvider.get();
  }
}
