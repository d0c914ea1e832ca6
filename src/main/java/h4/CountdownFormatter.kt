package h4

/** Formats the time left until an end time as "hh : mm : ss" (00 : 00 : 00 once it has passed). */
class CountdownFormatter {
    fun formatRemainingTime(endTimeMillis: Long, nowMillis: Long): String {
        val secondsLeft = maxOf(0L, (endTimeMillis - nowMillis) / 1000)
        return String.format("%02d : %02d : %02d", secondsLeft / 3600, secondsLeft / 60 % 60, secondsLeft % 60)
    }
}
