package logging

import app.util.Logger

/** Sends a caught failure to the app's error log. */
object ErrorReporter {
    fun report(e: Throwable) = Logger.getInstance().logException(e)
}
