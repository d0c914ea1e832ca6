package app.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through per interval; clicks in between are dropped.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private final long intervalMillis;
    private long lastClickTime = 0L;

    public ThrottledClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0L || now - lastClickTime >= intervalMillis) {
            lastClickTime = now;
            onThrottledClick(view);
        }
    }

    public abstract void onThrottledClick(View view);
}
