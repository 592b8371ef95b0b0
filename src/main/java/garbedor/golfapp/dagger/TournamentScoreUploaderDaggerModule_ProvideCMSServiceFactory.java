/*
 * Exposes TournamentScoreUploaderDaggerModule as a Factory: each get calls the module's
 * provideCMSService, which returns the uploader given to the module. So every get yields that one
 * uploader, and a module built with null makes get throw NullPointerException.
 */
package garbedor.golfapp.dagger;

import garbedor.golfapp.TournamentScoreAsyncUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands out what TournamentScoreUploaderDaggerModule.provideCMSService returns.
 */
public final class TournamentScoreUploaderDaggerModule_ProvideCMSServiceFactory implements Factory<TournamentScoreAsyncUploader> {
  private final TournamentScoreUploaderDaggerModule module;

  public TournamentScoreUploaderDaggerModule_ProvideCMSServiceFactory(TournamentScoreUploaderDaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TournamentScoreAsyncUploader get() {
    return Preconditions.checkNotNull(
        module.provideCMSService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TournamentScoreAsyncUploader> create(TournamentScoreUploaderDaggerModule module) {
    return new TournamentScoreUploaderDaggerModule_ProvideCMSServiceFactory(module);
  }
}
