package app.cms.item.view

/**
 * A row that counts down to a time; the page hands it the current time every second.
 */
interface CmsTimerViewHolder {
    fun updateCountdown(currentTimeStamp: Long, force: Boolean)
}
