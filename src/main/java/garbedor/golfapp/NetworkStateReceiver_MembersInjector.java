/*
 * Fills the bus field of a NetworkStateReceiver. injectMembers throws NullPointerException for a
 * null instance, runs the BroadcastReceiver supertype injector first, and then assigns a Bus taken
 * from the provider on each call. create is a static factory that does the same as the
 * constructor. The asserts check the two dependencies only when assertions are enabled.
 */
package garbedor.golfapp;

import android.content.BroadcastReceiver;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkStateReceiver_MembersInjector implements MembersInjector<NetworkStateReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<Bus> busProvider;

  public NetworkStateReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector, Provider<Bus> busProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(NetworkStateReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
  }

  public static MembersInjector<NetworkStateReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector, Provider<Bus> busProvider) {
    return new NetworkStateReceiver_MembersInjector(supertypeInjector, busProvider);
  }
}
