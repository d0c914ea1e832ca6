/*
 * Binds each coupon wrapper to a chooser row: title, stock state, checkbox, end date, receive
 * channel and detail link. Row listeners write only into the wrapper for their position and report
 * back through ChooserListener, which the fragment implements. The adapter reads the view model's
 * list directly and is redrawn by AdapterDataObserver after the list changes.
 */
package app.shoppingcart.giftcoupon.chooser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.util.date.DateRangeUtils

class GiftCouponAdapter(
        private val couponWrappers: List<GiftCouponChooserWrapper>,
        private val listener: ChooserListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return couponWrappers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.shoppingcart_gift_coupon_chooser_item, parent, false)
        return GiftCouponViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GiftCouponViewHolder
        val currentWrapper = couponWrappers[position]

        viewHolder.getTitleText().text = currentWrapper.ticketDisplayText
        // An out-of-stock row keeps its checkbox INVISIBLE rather than GONE, so the checkbox still
        // takes up its space in the layout. It also drops the row click listener, so the row
        // cannot be toggled. Because rows are recycled, both branches must set every view they
        // touch.
        if (currentWrapper.hasStock) {
            viewHolder.getTitleText().setTextColor(
                    ContextCompat.getColor(viewHolder.context, R.color.cms_color_black)
            )
            viewHolder.getCheckBox().visibility = View.VISIBLE
            (viewHolder.outOfStockWarning.value as TextView).visibility = View.GONE
            (viewHolder.giftCouponLayout.value as ConstraintLayout).setOnClickListener(
                    CheckBoxToggleListener(viewHolder)
            )
        } else {
            viewHolder.getTitleText().setTextColor(
                    ContextCompat.getColor(viewHolder.context, R.color.cms_color_black_40)
            )
            viewHolder.getCheckBox().visibility = View.INVISIBLE
            (viewHolder.outOfStockWarning.value as TextView).visibility = View.VISIBLE
            (viewHolder.giftCouponLayout.value as ConstraintLayout).setOnClickListener(null)
        }

        // The old listener is cleared first. Otherwise, setting isChecked on a recycled holder
        // would write this position's value into the previous wrapper and call onSelectionChanged.
        viewHolder.getCheckBox().setOnCheckedChangeListener(null)
        viewHolder.getCheckBox().isChecked = currentWrapper.isSelected
        viewHolder.getCheckBox().setOnCheckedChangeListener(
                CouponCheckedChangeListener(viewHolder, currentWrapper)
        )

        (viewHolder.dateText.value as TextView).text = viewHolder.context.getString(
                R.string.shopping_cart_gift_coupon_endtime,
                DateRangeUtils.format(currentWrapper.endDateTime, DateRangeUtils.getDateFormat())
        )

        // Both flags give the combined text and online alone gives the online text. Offline alone,
        // or neither flag, hides the line.
        if (currentWrapper.isOnline && currentWrapper.isOffline) {
            viewHolder.getReceiveInfoText().visibility = View.VISIBLE
            viewHolder.getReceiveInfoText().text = viewHolder.context.getString(
                    R.string.shopping_cart_gift_coupon_offline_and_online
            )
        } else if (currentWrapper.isOnline) {
            viewHolder.getReceiveInfoText().visibility = View.VISIBLE
            viewHolder.getReceiveInfoText().text = viewHolder.context.getString(
                    R.string.shopping_cart_gift_coupon_online
            )
        } else {
            viewHolder.getReceiveInfoText().visibility = View.GONE
        }

        (viewHolder.goToDetailText.value as TextView).setOnClickListener(
                CouponDetailClickListener(viewHolder, currentWrapper)
        )
    }

    /**
     * Implemented by the fragment. onSelectionChanged carries no data, so the receiver re-reads
     * the selection itself.
     */
    interface ChooserListener {

        fun onCouponClick(wrapper: GiftCouponChooserWrapper)
        fun onSelectionChanged()
    }
}
