/*
 * Exposes CMSDaggerModule as a Factory: get calls provideCMSService on the stored module every
 * time, without caching, and throws NullPointerException with the given message when it returns
 * null.
 */
package garbedor.golfapp.dagger;

import garbedor.golfapp.api.CMSService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands out what CMSDaggerModule.provideCMSService returns.
 */
public final class CMSDaggerModule_ProvideCMSServiceFactory implements Factory<CMSService> {
  private final CMSDaggerModule module;

  public CMSDaggerModule_ProvideCMSServiceFactory(CMSDaggerModule module) {
    // Only checked when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CMSService get() {
    return Preconditions.checkNotNull(
        module.provideCMSService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CMSService> create(CMSDaggerModule module) {
    return new CMSDaggerModule_ProvideCMSServiceFactory(module);
  }
}
