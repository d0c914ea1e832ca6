package app.core.infra

import android.util.Log

/**
 * Collects the welcome page's start-up trace while enabled; the page empties it when it closes.
 */
class DebugLogger {
    var enabled = false
    val buffer = StringBuilder()

    fun log(message: String) {
        if (!enabled) return
        buffer.append(message).append('\n')
        Log.d("DebugLogger", message)
    }

    companion object {
        private val instance = DebugLogger()

        @JvmStatic
        fun getInstance(): DebugLogger = instance
    }
}
