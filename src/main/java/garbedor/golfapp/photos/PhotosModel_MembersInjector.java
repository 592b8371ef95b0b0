/*
 * Holds a CMSService provider and, on each injectMembers call, writes provider.get() into the
 * service field of the given PhotosModel. The static create method reaches the same constructor.
 */
package garbedor.golfapp.photos;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a PhotosModel.
 */
public final class PhotosModel_MembersInjector implements MembersInjector<PhotosModel> {
  private final Provider<CMSService> serviceProvider;

  public PhotosModel_MembersInjector(Provider<CMSService> serviceProvider) {
    // Checked only when the JVM runs with assertions enabled. Otherwise a null provider is kept
    // and fails later in injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(PhotosModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<PhotosModel> create(Provider<CMSService> serviceProvider) {
    return new PhotosModel_MembersInjector(serviceProvider);
  }
}
