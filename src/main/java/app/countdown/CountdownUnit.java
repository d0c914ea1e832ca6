/*
 * Four time units, ordered from days down to seconds, with no attached values or behaviour.
 */
package app.countdown;

public enum CountdownUnit {
    Day,
    Hour,
    Minute,
    Second
}
