package garbedor.golfapp.food;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a FoodModel.
 */
public final class FoodModel_MembersInjector implements MembersInjector<FoodModel> {
  private final Provider<CMSService> serviceProvider;

  public FoodModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    // This check runs only with assertions enabled. Without them, a null provider fails at the
    // first injection.
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(FoodModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called for each model injected, so whether the service is shared depends on the provider's
    // scope.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<FoodModel> create(Provider<CMSService> serviceProvider) {
    return new FoodModel_MembersInjector(serviceProvider);
  }
}
