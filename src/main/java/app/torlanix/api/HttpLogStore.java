package app.torlanix.api;

/**
 * The app's recent HTTP log, as ShopApp's logging interceptor writes it; only the newest
 * MAX_LENGTH characters are kept.
 */
public final class HttpLogStore {

    private static final int MAX_LENGTH = 64 * 1024;
    private static final HttpLogStore INSTANCE = new HttpLogStore();

    private final StringBuilder log = new StringBuilder();

    public static HttpLogStore getInstance() {
        return INSTANCE;
    }

    public synchronized void append(String text) {
        log.append(text);
        if (log.length() > MAX_LENGTH) {
            log.delete(0, log.length() - MAX_LENGTH);
        }
    }
}
