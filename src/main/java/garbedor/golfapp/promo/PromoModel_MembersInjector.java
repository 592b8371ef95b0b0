/*
 * Keeps a CMSService provider and fills the service field of a PromoModel with provider.get() each
 * time injectMembers runs. create only wraps the constructor.
 */
package garbedor.golfapp.promo;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a PromoModel.
 */
public final class PromoModel_MembersInjector implements MembersInjector<PromoModel> {
  private final Provider<CMSService> serviceProvider;

  public PromoModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(PromoModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew on every call, so each model gets whatever the provider returns
    // at that moment.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<PromoModel> create(Provider<CMSService> serviceProvider) {
    return new PromoModel_MembersInjector(serviceProvider);
  }
}
