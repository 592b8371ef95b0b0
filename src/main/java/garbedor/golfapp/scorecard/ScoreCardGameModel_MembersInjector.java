/*
 * Gives ScoreCardGameModel its CMSService and TournamentScoreAsyncUploader through Dagger's
 * MembersInjector contract. It keeps the two providers given at construction or through create.
 * Each injectMembers call asks both providers for a value and writes it into the model's
 * package-visible fields. A null instance is rejected with a NullPointerException.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.TournamentScoreAsyncUploader;
import garbedor.golfapp.api.CMSService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreCardGameModel_MembersInjector implements MembersInjector<ScoreCardGameModel> {
  private final Provider<CMSService> serviceProvider;
  private final Provider<TournamentScoreAsyncUploader> uploaderProvider;

  public ScoreCardGameModel_MembersInjector(Provider<CMSService> serviceProvider, Provider<TournamentScoreAsyncUploader> uploaderProvider) {  
    // These null checks only run when Java assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert uploaderProvider != null;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public void injectMembers(ScoreCardGameModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
    instance.uploader = uploaderProvider.get();
  }

  public static MembersInjector<ScoreCardGameModel> create(Provider<CMSService> serviceProvider, Provider<TournamentScoreAsyncUploader> uploaderProvider) {  
      return new ScoreCardGameModel_MembersInjector(serviceProvider, uploaderProvider);
  }
}
