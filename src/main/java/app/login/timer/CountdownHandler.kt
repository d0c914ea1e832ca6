/*
 * Counts whole seconds down from totalMillis; isFinished is true only after the count drops below
 * zero, so 3000 ms needs four ticks.
 */
package app.login.timer

import android.os.Handler

class CountdownHandler(val totalMillis: Int) : Handler() {
    var remainingSeconds: Int = totalMillis / 1000

    init {
        reset()
    }

    fun tick() {
        remainingSeconds--
    }

    fun isFinished(): Boolean {
        return remainingSeconds < 0
    }

    fun reset() {
        remainingSeconds = totalMillis / 1000
    }
}
