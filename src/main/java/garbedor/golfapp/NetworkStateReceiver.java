package garbedor.golfapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Posts the connection state on the bus at every connectivity change.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Inject
    Bus bus;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registered before the Dagger component exists, so the bus is injected on first receive.
        if (bus == null) {
            GolfApplication.getDaggerComponent().inject(this);
        }
        // Posted on every broadcast, even when the state has not changed, and a network that is
        // still connecting already counts as connected.
        bus.post(new ConnectivityChangedEvent(Utils.isInternetConnected(context)));
    }
}
