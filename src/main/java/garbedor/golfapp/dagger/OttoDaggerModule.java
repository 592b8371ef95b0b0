package garbedor.golfapp.dagger;

import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

@Module
public class OttoDaggerModule {

    Bus bus;

    /**
     * Wraps the application's bus, so every injection gets this one instance.
     */
    public OttoDaggerModule(Bus bus) {
        this.bus = bus;
    }

    @Provides
    Bus provideOttoBus() {
        // Returns the same bus on every call, so all posters and subscribers share one instance.
        return bus;
    }
}
