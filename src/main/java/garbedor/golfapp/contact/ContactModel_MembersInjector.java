/*
 * Fills ContactModel's service field: the injector keeps a CMSService provider, and every
 * injectMembers call fetches a service from it and writes it into the model, replacing any earlier
 * value.
 */
package garbedor.golfapp.contact;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a ContactModel.
 */
public final class ContactModel_MembersInjector implements MembersInjector<ContactModel> {
  private final Provider<CMSService> serviceProvider;

  public ContactModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(ContactModel instance) {
    // A null model fails fast with an explicit NullPointerException message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<ContactModel> create(Provider<CMSService> serviceProvider) {
    return new ContactModel_MembersInjector(serviceProvider);
  }
}
