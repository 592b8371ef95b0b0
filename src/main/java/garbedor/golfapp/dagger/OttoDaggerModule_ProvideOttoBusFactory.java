/*
 * Exposes OttoDaggerModule as a Factory: get calls provideOttoBus on the stored module on each
 * call. That method returns the bus given to the module, so every get yields that same bus, and a
 * module built with null makes get throw.
 */
package garbedor.golfapp.dagger;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands out what OttoDaggerModule.provideOttoBus returns.
 */
public final class OttoDaggerModule_ProvideOttoBusFactory implements Factory<Bus> {
  private final OttoDaggerModule module;

  public OttoDaggerModule_ProvideOttoBusFactory(OttoDaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    return Preconditions.checkNotNull(
        module.provideOttoBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(OttoDaggerModule module) {
    return new OttoDaggerModule_ProvideOttoBusFactory(module);
  }
}
