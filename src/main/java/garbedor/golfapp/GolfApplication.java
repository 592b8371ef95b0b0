/*
 * Sets up process-wide services once, when the application starts: crash reporting, OneSignal push
 * handling, a connectivity broadcast receiver, a Picasso singleton, Realm's default configuration
 * and the Dagger component. One CMSService and one Otto Bus are created here, a
 * TournamentScoreAsyncUploader is built on top of them, and all three are handed to the
 * component's modules. Other code reaches that component through the static getDaggerComponent. It
 * is null until onCreate has run, and cmsApi.init is called only after the graph is built.
 */
package garbedor.golfapp;

import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.dagger.CMSDaggerModule;
import garbedor.golfapp.dagger.DaggerMyDaggerComponent;
import garbedor.golfapp.dagger.MyDaggerComponent;
import garbedor.golfapp.dagger.OttoDaggerModule;
import garbedor.golfapp.dagger.TournamentScoreUploaderDaggerModule;

import android.app.Application;
import android.content.IntentFilter;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;
import com.squareup.otto.Bus;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class GolfApplication extends Application {

    private static MyDaggerComponent sDaggerComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        //One Signal Push Notifications Initialization
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenedHandler(this)).init();

        //Instantiate network state change listener
        IntentFilter filter = new IntentFilter();
        // Registered on the application itself, so the receiver stays active for the whole process
        // rather than for one screen.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(new NetworkStateReceiver(), filter);

        //for Picasso
        Picasso.Builder builder = new Picasso.Builder(this);
        // Integer.MAX_VALUE is the disk cache size in bytes given to OkHttpDownloader, so this
        // setting puts no practical limit on cached images.
        builder.downloader(new OkHttpDownloader(this,Integer.MAX_VALUE));
        Picasso built = builder.build();
        Picasso.setSingletonInstance(built);

        //REALM
        Realm.init(this);
        // deleteRealmIfMigrationNeeded makes a schema change erase the stored local data instead
        // of migrating it.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfig);

        // Constructing Dagger graph, with any necessary modules.
        CMSService cmsApi = new CMSService();

        Bus bus = new Bus();

        // The uploader gets the same bus and API instances that the modules below expose, so it
        // and any injected consumer share them.
        TournamentScoreAsyncUploader scoreUploader = new TournamentScoreAsyncUploader(this,bus,cmsApi);

        sDaggerComponent = DaggerMyDaggerComponent.builder()
                .cMSDaggerModule(new CMSDaggerModule(cmsApi))
                .ottoDaggerModule(new OttoDaggerModule(bus))
                .tournamentScoreUploaderDaggerModule(new TournamentScoreUploaderDaggerModule(scoreUploader))
                .build();

        //custom initialization with the Application context
        cmsApi.init(getApplicationContext());
    }

    public static MyDaggerComponent getDaggerComponent() {
        return sDaggerComponent;
    }
}
