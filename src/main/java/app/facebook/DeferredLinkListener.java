/*
 * Marker type for listeners of deferred Facebook app links.
 */
package app.facebook;

public interface DeferredLinkListener {
}
