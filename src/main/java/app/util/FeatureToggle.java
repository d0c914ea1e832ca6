package app.util;

/**
 * Single on/off switch.
 */
public interface FeatureToggle {
    boolean isEnabled();
}
