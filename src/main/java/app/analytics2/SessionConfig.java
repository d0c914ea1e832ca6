/*
 * Empty type; EventTracker.sendHit only requires an instance to be non-null.
 */
package app.analytics2;

public class SessionConfig {

}
