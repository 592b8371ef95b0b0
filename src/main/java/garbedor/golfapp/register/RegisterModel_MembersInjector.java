/*
 * Stores a CMSService provider and, for each RegisterModel passed to injectMembers, sets its
 * service field from provider.get(). A null model is refused before any field is touched.
 */
package garbedor.golfapp.register;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a RegisterModel.
 */
public final class RegisterModel_MembersInjector implements MembersInjector<RegisterModel> {
  private final Provider<CMSService> serviceProvider;

  /**
   * The assert guards against a null provider only with assertions enabled. Without them, the
   * first injectMembers call throws instead.
   */
  public RegisterModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(RegisterModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<RegisterModel> create(Provider<CMSService> serviceProvider) {
    return new RegisterModel_MembersInjector(serviceProvider);
  }
}
