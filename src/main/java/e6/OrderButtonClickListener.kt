package e6

import android.view.View
import com.torlanix.cms.views.CmsReservationView

/** The reservation view's order button: opens the reservation detail of the current choice. */
class OrderButtonClickListener(private val view: CmsReservationView, index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        CmsReservationView.openReservationDetail(view)
    }
}
