package app.display;

import android.content.BroadcastReceiver;

/**
 * Holds the registered broadcast receiver so it can be unregistered later.
 */
public class ReceiverHolder {

    public BroadcastReceiver receiver;

    /**
     * Interface that host should implement.
     */
    public interface Host {

    }
}
