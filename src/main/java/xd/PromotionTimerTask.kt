package xd

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import java.util.TimerTask

/** Each tick redraws the header's countdown on the main thread. */
class PromotionTimerTask(private val fragment: PromoteDetailFragment) : TimerTask() {
    override fun run() {
        fragment.handler.post { fragment.detailInfoView.countdownHelper?.updateCountDown() }
    }
}
