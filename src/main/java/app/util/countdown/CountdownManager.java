package app.util.countdown;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Ticks once a second on the main thread for the countdown cards registered with it; a listener
 * that is gone is dropped, and the ticking stops while no one listens.
 */
public class CountdownManager implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<WeakReference<CountdownListener>> listeners = new ArrayList<>();

    public void register(WeakReference<CountdownListener> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (listeners.size() == 1) {
            handler.postDelayed(this, 1000L);
        }
    }

    public void unregister(WeakReference<CountdownListener> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            handler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        for (WeakReference<CountdownListener> ref : new ArrayList<>(listeners)) {
            CountdownListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.onCountdownTick(now);
            }
        }
        if (!listeners.isEmpty()) {
            handler.postDelayed(this, 1000L);
        }
    }
}
