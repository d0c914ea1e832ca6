/*
 * Notified when the network state changes, through one method with no arguments.
 */
package app.display;

public interface NetworkStateListener {

    void onNetworkStateChanged();

}
