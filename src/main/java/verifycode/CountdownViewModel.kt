package verifycode

import android.os.CountDownTimer

/** The code screen's timers: each counts a minute down in seconds; [stopTimer] stops them all. */
class CountdownViewModel {
    private val timers = mutableListOf<CountDownTimer>()

    fun startTimer(onTick: (Long) -> Unit, onFinish: () -> Unit) {
        timers += object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) = onTick(millisUntilFinished / 1000)
            override fun onFinish() = onFinish()
        }.start()
    }

    fun stopTimer() {
        timers.forEach { it.cancel() }
        timers.clear()
    }
}
