/*
 * Supplies a string value on demand through one getter.
 */
package app.callback;

public interface ValueSource {

    String get();
}
