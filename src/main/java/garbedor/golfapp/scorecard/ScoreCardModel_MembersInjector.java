/*
 * Sets the service field of each ScoreCardModel handed to injectMembers from its CMSService
 * provider. A null model throws NullPointerException before the provider is asked.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a ScoreCardModel.
 */
public final class ScoreCardModel_MembersInjector implements MembersInjector<ScoreCardModel> {
  private final Provider<CMSService> serviceProvider;

  public ScoreCardModel_MembersInjector(Provider<CMSService> serviceProvider) {
    // Only enforced with assertions enabled. A null provider otherwise surfaces as a
    // NullPointerException on the first injection.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(ScoreCardModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<ScoreCardModel> create(Provider<CMSService> serviceProvider) {
    return new ScoreCardModel_MembersInjector(serviceProvider);
  }
}
