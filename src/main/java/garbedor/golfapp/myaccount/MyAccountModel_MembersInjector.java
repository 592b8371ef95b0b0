package garbedor.golfapp.myaccount;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a MyAccountModel.
 */
public final class MyAccountModel_MembersInjector implements MembersInjector<MyAccountModel> {
  private final Provider<CMSService> serviceProvider;

  public MyAccountModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    // This check runs only with assertions enabled. Otherwise a null provider surfaces at the
    // first injection.
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(MyAccountModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Queried on each injection, so sharing of the service follows the provider's scope.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<MyAccountModel> create(Provider<CMSService> serviceProvider) {
    return new MyAccountModel_MembersInjector(serviceProvider);
  }
}
