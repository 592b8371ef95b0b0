/*
 * Implements MyDaggerComponent by wiring three modules into providers and per-class member
 * injectors. Builder collects the CMS, Otto and tournament score uploader modules and refuses to
 * build until all three are set. The constructor then runs initialize once, creating the three
 * providers first and then the injectors that draw from them. Each inject method passes its object
 * to the matching injector, and the three getters return what their provider yields. Most model
 * classes receive only the CMSService provider; CMSService and NetworkStateReceiver receive the
 * Bus, and ScoreCardGameModel receives both the service and the uploader.
 */
package garbedor.golfapp.dagger;

import garbedor.golfapp.NetworkStateReceiver;
import garbedor.golfapp.NetworkStateReceiver_MembersInjector;
import garbedor.golfapp.TournamentScoreAsyncUploader;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.CMSService_MembersInjector;
import garbedor.golfapp.api.CacheInitializer;
import garbedor.golfapp.api.CacheInitializer_MembersInjector;
import garbedor.golfapp.club.ClubModel;
import garbedor.golfapp.club.ClubModel_MembersInjector;
import garbedor.golfapp.contact.ContactModel;
import garbedor.golfapp.contact.ContactModel_MembersInjector;
import garbedor.golfapp.course.CourseModel;
import garbedor.golfapp.course.CourseModel_MembersInjector;
import garbedor.golfapp.event.EventModel;
import garbedor.golfapp.event.EventModel_MembersInjector;
import garbedor.golfapp.food.FoodModel;
import garbedor.golfapp.food.FoodModel_MembersInjector;
import garbedor.golfapp.login.LoginModel;
import garbedor.golfapp.login.LoginModel_MembersInjector;
import garbedor.golfapp.myaccount.MyAccountModel;
import garbedor.golfapp.myaccount.MyAccountModel_MembersInjector;
import garbedor.golfapp.photos.PhotosModel;
import garbedor.golfapp.photos.PhotosModel_MembersInjector;
import garbedor.golfapp.promo.PromoModel;
import garbedor.golfapp.promo.PromoModel_MembersInjector;
import garbedor.golfapp.register.RegisterModel;
import garbedor.golfapp.register.RegisterModel_MembersInjector;
import garbedor.golfapp.scorecard.HandicapEntryModel;
import garbedor.golfapp.scorecard.HandicapEntryModel_MembersInjector;
import garbedor.golfapp.scorecard.ScoreCardGameModel;
import garbedor.golfapp.scorecard.ScoreCardGameModel_MembersInjector;
import garbedor.golfapp.scorecard.ScoreCardModel;
import garbedor.golfapp.scorecard.ScoreCardModel_MembersInjector;
import garbedor.golfapp.splash.SplashModel;
import garbedor.golfapp.splash.SplashModel_MembersInjector;
import garbedor.golfapp.weather.WeatherModel;
import garbedor.golfapp.weather.WeatherModel_MembersInjector;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerMyDaggerComponent implements MyDaggerComponent {
  /**
   * Wraps CMSDaggerModule and is shared by every injector that needs a CMSService.
   */
  private Provider<CMSService> provideCMSServiceProvider;

  /**
   * Wraps OttoDaggerModule; only the CMSService and NetworkStateReceiver injectors and getOttoBus
   * use it.
   */
  private Provider<Bus> provideOttoBusProvider;

  /**
   * Yields the TournamentScoreAsyncUploader from TournamentScoreUploaderDaggerModule; only the
   * ScoreCardGameModel injector and getTournamentScoreUploader use it.
   */
  private Provider<TournamentScoreAsyncUploader> provideCMSServiceProvider1;

  /**
   * Each injector is created once in initialize and reused for every inject call on its class.
   */
  private MembersInjector<CacheInitializer> cacheInitializerMembersInjector;

  private MembersInjector<ClubModel> clubModelMembersInjector;

  private MembersInjector<CourseModel> courseModelMembersInjector;

  private MembersInjector<EventModel> eventModelMembersInjector;

  private MembersInjector<FoodModel> foodModelMembersInjector;

  private MembersInjector<LoginModel> loginModelMembersInjector;

  private MembersInjector<PhotosModel> photosModelMembersInjector;

  private MembersInjector<PromoModel> promoModelMembersInjector;

  private MembersInjector<RegisterModel> registerModelMembersInjector;

  private MembersInjector<WeatherModel> weatherModelMembersInjector;

  private MembersInjector<CMSService> cMSServiceMembersInjector;

  private MembersInjector<NetworkStateReceiver> networkStateReceiverMembersInjector;

  private MembersInjector<ScoreCardGameModel> scoreCardGameModelMembersInjector;

  private MembersInjector<MyAccountModel> myAccountModelMembersInjector;

  private MembersInjector<ContactModel> contactModelMembersInjector;

  private MembersInjector<ScoreCardModel> scoreCardModelMembersInjector;

  private MembersInjector<HandicapEntryModel> handicapEntryModelMembersInjector;

  private MembersInjector<SplashModel> splashModelMembersInjector;

  /**
   * Only Builder.build reaches this constructor, and build has already checked that all three
   * modules are present; the assert runs only when assertions are enabled.
   */
  private DaggerMyDaggerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers come first because every injector below takes one of them as an argument; moving
    // an injector above its provider would hand it a null field.
    this.provideCMSServiceProvider =
        CMSDaggerModule_ProvideCMSServiceFactory.create(builder.cMSDaggerModule);

    this.provideOttoBusProvider =
        OttoDaggerModule_ProvideOttoBusFactory.create(builder.ottoDaggerModule);

    this.provideCMSServiceProvider1 =
        TournamentScoreUploaderDaggerModule_ProvideCMSServiceFactory.create(
            builder.tournamentScoreUploaderDaggerModule);

    // From here on, each injector gets only the providers its class needs.
    this.cacheInitializerMembersInjector =
        CacheInitializer_MembersInjector.create(provideCMSServiceProvider);

    this.clubModelMembersInjector = ClubModel_MembersInjector.create(provideCMSServiceProvider);

    this.courseModelMembersInjector = CourseModel_MembersInjector.create(provideCMSServiceProvider);

    this.eventModelMembersInjector = EventModel_MembersInjector.create(provideCMSServiceProvider);

    this.foodModelMembersInjector = FoodModel_MembersInjector.create(provideCMSServiceProvider);

    this.loginModelMembersInjector = LoginModel_MembersInjector.create(provideCMSServiceProvider);

    this.photosModelMembersInjector = PhotosModel_MembersInjector.create(provideCMSServiceProvider);

    this.promoModelMembersInjector = PromoModel_MembersInjector.create(provideCMSServiceProvider);

    this.registerModelMembersInjector =
        RegisterModel_MembersInjector.create(provideCMSServiceProvider);

    this.weatherModelMembersInjector =
        WeatherModel_MembersInjector.create(provideCMSServiceProvider);

    // This injector is fed the Bus provider, not the CMSService provider, so it supplies a Bus to
    // the service instance it is given.
    this.cMSServiceMembersInjector = CMSService_MembersInjector.create(provideOttoBusProvider);

    // The no-op injector stands in at the BroadcastReceiver level, so nothing is injected there
    // and only NetworkStateReceiver's own members receive the Bus.
    this.networkStateReceiverMembersInjector =
        NetworkStateReceiver_MembersInjector.create(MembersInjectors.<android.content.BroadcastReceiver>noOp(), provideOttoBusProvider);

    // ScoreCardGameModel is the only class here that takes two providers: the CMSService and the
    // uploader.
    this.scoreCardGameModelMembersInjector =
        ScoreCardGameModel_MembersInjector.create(provideCMSServiceProvider, provideCMSServiceProvider1);

    this.myAccountModelMembersInjector =
        MyAccountModel_MembersInjector.create(provideCMSServiceProvider);

    this.contactModelMembersInjector = ContactModel_MembersInjector.create(provideCMSServiceProvider);

    this.scoreCardModelMembersInjector =
        ScoreCardModel_MembersInjector.create(provideCMSServiceProvider);

    this.handicapEntryModelMembersInjector =
        HandicapEntryModel_MembersInjector.create(provideCMSServiceProvider);

    this.splashModelMembersInjector = SplashModel_MembersInjector.create(provideCMSServiceProvider);
  }

  /**
   * Each getter calls get() on its provider, so the result is whatever that provider yields at the
   * time of the call.
   */
  @Override
  public CMSService getCMSService() {
    return provideCMSServiceProvider.get();
  }

  @Override
  public Bus getOttoBus() {
    return provideOttoBusProvider.get();
  }

  @Override
  public TournamentScoreAsyncUploader getTournamentScoreUploader() {
    return provideCMSServiceProvider1.get();
  }

  /**
   * Each inject method forwards to the injector built for that class in initialize, and the same
   * injector serves every instance passed in.
   */
  @Override
  public void inject(CacheInitializer cacheInitializer) {
    cacheInitializerMembersInjector.injectMembers(cacheInitializer);
  }

  @Override
  public void inject(ClubModel clubModel) {
    clubModelMembersInjector.injectMembers(clubModel);
  }

  @Override
  public void inject(CourseModel courseModel) {
    courseModelMembersInjector.injectMembers(courseModel);
  }

  @Override
  public void inject(EventModel eventModel) {
    eventModelMembersInjector.injectMembers(eventModel);
  }

  @Override
  public void inject(FoodModel foodModel) {
    foodModelMembersInjector.injectMembers(foodModel);
  }

  @Override
  public void inject(LoginModel loginModel) {
    loginModelMembersInjector.injectMembers(loginModel);
  }

  @Override
  public void inject(PhotosModel photosModel) {
    photosModelMembersInjector.injectMembers(photosModel);
  }

  @Override
  public void inject(PromoModel promoModel) {
    promoModelMembersInjector.injectMembers(promoModel);
  }

  @Override
  public void inject(RegisterModel registerModel) {
    registerModelMembersInjector.injectMembers(registerModel);
  }

  @Override
  public void inject(WeatherModel weatherModel) {
    weatherModelMembersInjector.injectMembers(weatherModel);
  }

  @Override
  public void inject(CMSService cMSService) {
    cMSServiceMembersInjector.injectMembers(cMSService);
  }

  @Override
  public void inject(NetworkStateReceiver networkStateReceiver) {
    networkStateReceiverMembersInjector.injectMembers(networkStateReceiver);
  }

  @Override
  public void inject(ScoreCardGameModel scoreCardGameModel) {
    // Both the service and the uploader providers are used for this model.
    scoreCardGameModelMembersInjector.injectMembers(scoreCardGameModel);
  }

  @Override
  public void inject(MyAccountModel myAccountModel) {
    myAccountModelMembersInjector.injectMembers(myAccountModel);
  }

  @Override
  public void inject(ContactModel contactModel) {
    contactModelMembersInjector.injectMembers(contactModel);
  }

  @Override
  public void inject(ScoreCardModel scoreCardModel) {
    scoreCardModelMembersInjector.injectMembers(scoreCardModel);
  }

  @Override
  public void inject(HandicapEntryModel handicapEntryModel) {
    handicapEntryModelMembersInjector.injectMembers(handicapEntryModel);
  }

  /**
   * The library's no-op injector leaves the uploader untouched, so this call has no effect; it is
   * present because MyDaggerComponent declares it.
   */
  @Override
  public void inject(TournamentScoreAsyncUploader tournamentScoreAsyncUploader) {
    MembersInjectors.<TournamentScoreAsyncUploader>noOp().injectMembers(tournamentScoreAsyncUploader);
  }

  @Override
  public void inject(SplashModel splashModel) {
    splashModelMembersInjector.injectMembers(splashModel);
  }

  /**
   * Collects the three modules. Each setter rejects null with a NullPointerException and returns
   * the builder for chaining.
   */
  public static final class Builder {
    private CMSDaggerModule cMSDaggerModule;

    private OttoDaggerModule ottoDaggerModule;

    private TournamentScoreUploaderDaggerModule tournamentScoreUploaderDaggerModule;

    private Builder() {}

    /**
     * Checks the CMS, Otto and uploader modules in that order and throws for the first one unset.
     * For example, setting only the CMS and Otto modules makes build throw
     * "tournamentScoreUploaderDaggerModule must be set".
     */
    public MyDaggerComponent build() {
      if (cMSDaggerModule == null) {
        throw new IllegalStateException("cMSDaggerModule must be set");
      }
      if (ottoDaggerModule == null) {
        throw new IllegalStateException("ottoDaggerModule must be set");
      }
      if (tournamentScoreUploaderDaggerModule == null) {
        throw new IllegalStateException("tournamentScoreUploaderDaggerModule must be set");
      }
      return new DaggerMyDaggerComponent(this);
    }

    /**
     * Calling a setter twice keeps the last module given.
     */
    public Builder cMSDaggerModule(CMSDaggerModule cMSDaggerModule) {
      if (cMSDaggerModule == null) {
        throw new NullPointerException("cMSDaggerModule");
      }
      this.cMSDaggerModule = cMSDaggerModule;
      return this;
    }

    public Builder ottoDaggerModule(OttoDaggerModule ottoDaggerModule) {
      if (ottoDaggerModule == null) {
        throw new NullPointerException("ottoDaggerModule");
      }
      this.ottoDaggerModule = ottoDaggerModule;
      return this;
    }

    public Builder tournamentScoreUploaderDaggerModule(
        TournamentScoreUploaderDaggerModule tournamentScoreUploaderDaggerModule) {
      if (tournamentScoreUploaderDaggerModule == null) {
        throw new NullPointerException("tournamentScoreUploaderDaggerModule");
      }
      this.tournamentScoreUploaderDaggerModule = tournamentScoreUploaderDaggerModule;
      return this;
    }
  }
}
