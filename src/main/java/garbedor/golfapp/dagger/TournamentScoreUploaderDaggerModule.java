package garbedor.golfapp.dagger;

import garbedor.golfapp.TournamentScoreAsyncUploader;

import dagger.Module;
import dagger.Provides;

@Module
public class TournamentScoreUploaderDaggerModule {

    TournamentScoreAsyncUploader uploader;

    /**
     * Wraps an already built uploader, so every injection gets this one instance.
     */
    public TournamentScoreUploaderDaggerModule(TournamentScoreAsyncUploader uploader) {
        this.uploader = uploader;
    }

    // Named like the CMS module's method; it provides the uploader.
    @Provides
    TournamentScoreAsyncUploader provideCMSService() {
        // Returns the same uploader on each call. A null passed to the constructor throws in the
        // factory's get.
        return uploader;
    }
}
