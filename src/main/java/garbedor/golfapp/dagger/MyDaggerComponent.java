/*
 * Declares the entry points of a dependency graph over the CMS, Otto and tournament score uploader
 * modules. The inject methods fill the injected members of objects the app creates itself, such as
 * models, the cache initializer and the network receiver. The three getters hand out the service,
 * the event bus and the uploader directly. DaggerMyDaggerComponent implements this interface and
 * is obtained from its Builder with all three modules set.
 */
package garbedor.golfapp.dagger;

import garbedor.golfapp.NetworkStateReceiver;
import garbedor.golfapp.TournamentScoreAsyncUploader;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.CacheInitializer;
import garbedor.golfapp.club.ClubModel;
import garbedor.golfapp.contact.ContactModel;
import garbedor.golfapp.course.CourseModel;
import garbedor.golfapp.event.EventModel;
import garbedor.golfapp.food.FoodModel;
import garbedor.golfapp.login.LoginModel;
import garbedor.golfapp.myaccount.MyAccountModel;
import garbedor.golfapp.photos.PhotosModel;
import garbedor.golfapp.promo.PromoModel;
import garbedor.golfapp.register.RegisterModel;
import garbedor.golfapp.scorecard.HandicapEntryModel;
import garbedor.golfapp.scorecard.ScoreCardGameModel;
import garbedor.golfapp.scorecard.ScoreCardModel;
import garbedor.golfapp.splash.SplashModel;
import garbedor.golfapp.weather.WeatherModel;

import com.squareup.otto.Bus;

import dagger.Component;

/**
 * Every module listed here must be given to the builder, because build fails if any one is
 * missing.
 */
@Component(modules = {CMSDaggerModule.class, OttoDaggerModule.class, TournamentScoreUploaderDaggerModule.class})
public interface MyDaggerComponent {
    void inject(CacheInitializer cacheInitializer);
    void inject(ClubModel clubModel);
    void inject(CourseModel courseModel);
    void inject(EventModel eventModel);
    void inject(FoodModel foodModel);
    void inject(LoginModel loginModel);
    void inject(PhotosModel photosModel);
    void inject(PromoModel promoModel);
    void inject(RegisterModel registerModel);
    void inject(WeatherModel weatherModel);
    void inject(CMSService cmsService);
    void inject(NetworkStateReceiver networkStateReceiver);
    void inject(ScoreCardGameModel scoreCardGameModel);
    void inject(MyAccountModel myAccountModel);
    void inject(ContactModel contactModel);
    void inject(ScoreCardModel scoreCardModel);
    void inject(HandicapEntryModel handicapEntryModel);
    // Declared for TournamentScoreAsyncUploader, but the implementing component injects nothing
    // into it.
    void inject(TournamentScoreAsyncUploader tournamentScoreUploader);
    void inject(SplashModel splashModel);

    // Getters for callers that need an instance directly instead of field injection.
    CMSService getCMSService();
    Bus getOttoBus();
    TournamentScoreAsyncUploader getTournamentScoreUploader();
}
