package app.bridge.component;

/**
 * Settings for one component: display text, visibility, target classes and action.
 */
public interface ComponentConfig {

    String getTitle();

    @Deprecated
    boolean isLegacyEnabled();

    void reset();

    String getSubtitle();

    boolean isVisible();

    void hide();

    Class<?> getActivityClass();

    Class<?> getFragmentClass();

    String getAction();

    boolean isEnabled();

    void refresh();

    boolean isReady();

    /** The member signed in with the shop's own account (phone and password). */
    boolean isNormalAccount();

    boolean isFacebookAccount();

    boolean isThirdPartyAccount();
}
