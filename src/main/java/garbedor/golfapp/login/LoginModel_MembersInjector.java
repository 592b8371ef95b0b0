package garbedor.golfapp.login;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a LoginModel.
 */
public final class LoginModel_MembersInjector implements MembersInjector<LoginModel> {
  private final Provider<CMSService> serviceProvider;

  public LoginModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    // This check runs only with assertions enabled. Otherwise a null provider fails inside
    // injectMembers.
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(LoginModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called on every injection, so the model shares a service only if the
    // provider is scoped.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<LoginModel> create(Provider<CMSService> serviceProvider) {
    return new LoginModel_MembersInjector(serviceProvider);
  }
}
