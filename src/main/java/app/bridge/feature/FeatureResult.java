package app.bridge.feature;

/** What a feature module hands back; each feature defines its own. */
public interface FeatureResult {
}
