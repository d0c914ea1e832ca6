/*
 * Chooses how PreferenceDelegate finishes a write: commit for SYNC, apply for ASYNC.
 */
package app.prefs2

internal enum class PreferenceWriteMode {
    SYNC,
    ASYNC
}
