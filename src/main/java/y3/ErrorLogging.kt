package y3

import app.util.Logger

/**
 * Logs a failure that the screen has handled, instead of crashing on it.
 */
fun Throwable.logError() = Logger.getInstance().logError(this)
