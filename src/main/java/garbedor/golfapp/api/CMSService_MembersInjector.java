/*
 * Fills the bus field of a CMSService from a provider so the service can post events; the provider
 * is asked once for each injectMembers call.
 */
package garbedor.golfapp.api;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the bus field of a CMSService.
 */
public final class CMSService_MembersInjector implements MembersInjector<CMSService> {
  private final Provider<Bus> busProvider;

  public CMSService_MembersInjector(Provider<Bus> busProvider) {
    // This check runs only when assertions are enabled.
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(CMSService instance) {
    // A null target fails here, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }

  /**
   * Static factory that wires a new injector to the given bus provider.
   */
  public static MembersInjector<CMSService> create(Provider<Bus> busProvider) {
    return new CMSService_MembersInjector(busProvider);
  }
}
