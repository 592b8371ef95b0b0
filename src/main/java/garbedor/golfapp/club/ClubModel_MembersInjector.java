/*
 * Fills ClubModel's service field from a Provider: create or the constructor keeps the provider,
 * and each injectMembers call asks it for a CMSService and assigns it, so repeated calls may
 * replace the field.
 */
package garbedor.golfapp.club;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a ClubModel.
 */
public final class ClubModel_MembersInjector implements MembersInjector<ClubModel> {
  private final Provider<CMSService> serviceProvider;

  public ClubModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(ClubModel instance) {
    // A null model is rejected with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<ClubModel> create(Provider<CMSService> serviceProvider) {
    return new ClubModel_MembersInjector(serviceProvider);
  }
}
