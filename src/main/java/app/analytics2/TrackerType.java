/*
 * Declares two enum constants naming tracker kinds, with no fields.
 */
package app.analytics2;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER;
}
