/*
 * Sets CourseModel's service field: the stored provider is asked for a CMSService on each
 * injectMembers call, and the result is assigned to the model, so injecting twice may change it.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the service field of a CourseModel.
 */
public final class CourseModel_MembersInjector implements MembersInjector<CourseModel> {
  private final Provider<CMSService> serviceProvider;

  public CourseModel_MembersInjector(Provider<CMSService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(CourseModel instance) {
    // Rejects a null model with a clear message before calling the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<CourseModel> create(Provider<CMSService> serviceProvider) {
    return new CourseModel_MembersInjector(serviceProvider);
  }
}
