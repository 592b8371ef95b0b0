/*
 * Keeps a CMSService provider and, on each injectMembers call, stores provider.get() in the public
 * cmsService field of the given WeatherModel. create wraps the constructor.
 */
package garbedor.golfapp.weather;

import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the cmsService field of a WeatherModel.
 */
public final class WeatherModel_MembersInjector implements MembersInjector<WeatherModel> {
  private final Provider<CMSService> cmsServiceProvider;

  public WeatherModel_MembersInjector(Provider<CMSService> cmsServiceProvider) {
    assert cmsServiceProvider != null;
    this.cmsServiceProvider = cmsServiceProvider;
  }

  @Override
  public void injectMembers(WeatherModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes cmsService rather than service, matching the field name WeatherModel declares. A null
    // model throws before the provider is asked.
    instance.cmsService = cmsServiceProvider.get();
  }

  public static MembersInjector<WeatherModel> create(Provider<CMSService> cmsServiceProvider) {
    return new WeatherModel_MembersInjector(cmsServiceProvider);
  }
}
