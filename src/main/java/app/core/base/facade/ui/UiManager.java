package app.core.base.facade.ui;

/**
 * Process-wide holder of the UI delegate that NyApp installs at start.
 */
public class UiManager {
    private static final UiManager instance = new UiManager();

    public UiDelegate delegate;

    public static UiManager getInstance() {
        return instance;
    }

    /** What the UI layer hands to the app: nothing is asked of it yet. */
    public interface UiDelegate {
    }
}
