/*
 * Keeps a CMSService provider and writes provider.get() into the service field of each SplashModel
 * given to injectMembers. create is a static shortcut to the constructor.
 */
package garbedor.golfapp.splash;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a SplashModel.
 */
public final class SplashModel_MembersInjector implements MembersInjector<SplashModel> {
  private final Provider<CMSService> serviceProvider;

  public SplashModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(SplashModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so repeated injections may or may not share an
    // instance, depending on the provider.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<SplashModel> create(Provider<CMSService> serviceProvider) {
    return new SplashModel_MembersInjector(serviceProvider);
  }
}
