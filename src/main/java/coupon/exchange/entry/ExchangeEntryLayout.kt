/*
 * Shows an entry row that leads to the point-exchange list. The constructor inflates the layout
 * and wires up the click listener, and show and hide switch only the inner layout's visibility,
 * not this container's.
 */
package coupon.exchange.entry

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import f4.lazyFindChildView as bindView

class ExchangeEntryLayout(context: Context) : LinearLayout(context, null, 0), ExchangeEntryView {

    /**
     * These delegated lookups resolve on first access, so they must not be read before the inflate
     * call in init.
     */
    private val layout: LinearLayout by bindView(R.id.coupon_exchange_entry_layout)
    private val gotoCouponExchangeView: TextView by bindView(R.id.coupon_exchange_entry_goto_redeem)

    init {

        this.orientation = VERTICAL

        View.inflate(context, R.layout.coupon_exchange_entry, this)
        gotoCouponExchangeView.setOnClickListener(GotoExchangeClickListener(context))
    }

    /**
     * The presenter is ignored here, and visibility changes only through show and hide.
     */
    override fun setPresenter(presenter: ExchangeEntryPresenter) {

    }

    override fun show() {
        layout.visibility = View.VISIBLE
    }

    override fun hide() {
        layout.visibility = View.GONE
    }

}
