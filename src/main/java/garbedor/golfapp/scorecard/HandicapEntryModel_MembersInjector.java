/*
 * Fills the service field of a HandicapEntryModel with the result of its CMSService provider, once
 * per injectMembers call. create builds the same injector as the constructor.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a HandicapEntryModel.
 */
public final class HandicapEntryModel_MembersInjector implements MembersInjector<HandicapEntryModel> {
  private final Provider<CMSService> serviceProvider;

  public HandicapEntryModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(HandicapEntryModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance has already been rejected above. The provider is consulted on each call, not
    // once at construction.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<HandicapEntryModel> create(Provider<CMSService> serviceProvider) {
    return new HandicapEntryModel_MembersInjector(serviceProvider);
  }
}
