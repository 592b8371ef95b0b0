/*
 * Sets the service field of a CacheInitializer from a CMSService provider, asking the provider
 * once for each injectMembers call; the constructor and the static factory both take that
 * provider.
 */
package garbedor.golfapp.api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a CacheInitializer.
 */
public final class CacheInitializer_MembersInjector implements MembersInjector<CacheInitializer> {
  private final Provider<CMSService> serviceProvider;

  public CacheInitializer_MembersInjector(Provider<CMSService> serviceProvider) {
    // This check runs only when assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(CacheInitializer instance) {
    // A null target fails here with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked only here, so the service is resolved when injection runs.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<CacheInitializer> create(Provider<CMSService> serviceProvider) {
    return new CacheInitializer_MembersInjector(serviceProvider);
  }
}
