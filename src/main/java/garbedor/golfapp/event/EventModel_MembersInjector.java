/*
 * Injects EventModel's service field: the stored provider is asked for a CMSService on every
 * injectMembers call, and the result overwrites the model's field.
 */
package garbedor.golfapp.event;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a EventModel.
 */
public final class EventModel_MembersInjector implements MembersInjector<EventModel> {
  private final Provider<CMSService> serviceProvider;

  public EventModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(EventModel instance) {
    // A null model fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<EventModel> create(Provider<CMSService> serviceProvider) {
    return new EventModel_MembersInjector(serviceProvider);
  }
}
