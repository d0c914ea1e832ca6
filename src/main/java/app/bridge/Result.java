/*
 * Marker interface with no methods, used as a result type.
 */
package app.bridge;

public interface Result {
}
