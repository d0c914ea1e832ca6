package date

/** Time checks of the template home. */
object DateUtils {
    /** Whether now lies between the two times, in epoch milliseconds. */
    @JvmStatic
    fun isNowBetween(start: Long, end: Long): Boolean = System.currentTimeMillis() in start..end
}
