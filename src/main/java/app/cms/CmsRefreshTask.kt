package app.cms

import java.util.TimerTask

/**
 * Timer threads cannot touch views, so the countdown is posted to the presenter's handler.
 */
internal class CmsRefreshTask constructor(private val presenter: CmsView2) : TimerTask() {
    override fun run() {
        presenter.handler.post(presenter.countdownRunnable)
    }
}
