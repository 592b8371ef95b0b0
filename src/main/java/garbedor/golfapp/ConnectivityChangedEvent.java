/*
 * Event object holding one public boolean connection flag, set by its constructor.
 */
package garbedor.golfapp;

public class ConnectivityChangedEvent {

    public boolean isConnected;

    public ConnectivityChangedEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
