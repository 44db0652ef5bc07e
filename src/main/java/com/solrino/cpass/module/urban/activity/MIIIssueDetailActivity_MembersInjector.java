/*
 * Sets the activity's server field from a Provider of UrbanService, and rejects a null activity
 * with a NullPointerException. get() is called on every injection, so whether activities share one
 * service depends on that provider. injectServer does the same assignment without the null check.
 */
package com.solrino.cpass.module.urban.activity;

import com.solrino.cpass.module.urban.net.UrbanService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MIIIssueDetailActivity_MembersInjector implements MembersInjector<MIIIssueDetailActivity> {
  private final Provider<UrbanService> serverProvider;

  public MIIIssueDetailActivity_MembersInjector(Provider<UrbanService> serverProvider) {  
    assert serverProvider != null;
    this.serverProvider = serverProvider;
  }

  public static MembersInjector<MIIIssueDetailActivity> create(Provider<UrbanService> serverProvider) {  
      return new MIIIssueDetailActivity_MembersInjector(serverProvider);
  }

  @Override
  public void injectMembers(MIIIssueDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.server = serverProvider.get();
  }

  public static void injectServer(MIIIssueDetailActivity instance, Provider<UrbanService> serverProvider) {
    instance.server = serverProvider.get();
  }
}
