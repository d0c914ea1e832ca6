package app.util.countdown;

/**
 * Told the current time once a second while it is registered with a {@link CountdownManager}.
 */
public interface CountdownListener {
    void onCountdownTick(long currentTime);
}
