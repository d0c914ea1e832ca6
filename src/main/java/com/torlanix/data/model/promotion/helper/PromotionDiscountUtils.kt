package com.torlanix.data.model.promotion.helper

/**
 * Time rules of the promotion lists, all in epoch milliseconds: whether a promotion has started or
 * ended, and whether it ends within the next day ("coming to end") or began within the last day
 * ("newest").
 */
object PromotionDiscountUtils {

    private const val DAY_MILLIS = 24L * 60L * 60L * 1000L

    @JvmStatic
    fun isPromoteStart(now: Long, startTime: Long): Boolean = now >= startTime

    @JvmStatic
    fun isPromoteEnd(now: Long, endTime: Long): Boolean = now >= endTime

    @JvmStatic
    fun isEndTimeLessThan24hours(now: Long, endTime: Long): Boolean =
        endTime > now && endTime - now < DAY_MILLIS

    @JvmStatic
    fun isStartTimeLessThan24hours(now: Long, startTime: Long): Boolean =
        startTime <= now && now - startTime < DAY_MILLIS
}
