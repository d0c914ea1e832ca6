/*
 * Runs on the Timer thread and only posts the presenter's countdownRunnable to its handler.
 */
package app.cms

import java.util.TimerTask

internal class CmsRefreshTask constructor(private val presenter: CmsViewImpl) : TimerTask() {
    override fun run() {
        presenter.handler.post(presenter.countdownRunnable)
    }
}
