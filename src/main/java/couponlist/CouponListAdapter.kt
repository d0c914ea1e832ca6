/*
 * Draws coupon-choice rows as bare radio buttons and passes taps to a delegate.
 * CouponListWrapperObserver swaps the rows in whole and redraws every row.
 */
package couponlist

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import couponselection.CouponSelectorAdapterDelegate
import couponselection.CouponSelectorWrapper

/** The chooser's rows: one radio per coupon, and "no coupon" last. */
class CouponListAdapter(private val delegate: CouponSelectorAdapterDelegate) : RecyclerView.Adapter<CouponListAdapter.Holder>() {

    var rows: List<CouponSelectorWrapper> = emptyList()

    class Holder(val radio: RadioButton) : RecyclerView.ViewHolder(radio)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(RadioButton(parent.context))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        // A row without a coupon is the opt-out row and takes its label from resources.
        holder.radio.text = row.coupon?.TicketDisplayText ?: holder.radio.context.getString(R.string.shoppingcart_not_use_cytero)
        // A disabled radio gets no click from a touch, so an unusable coupon cannot be chosen by
        // tapping it.
        holder.radio.isEnabled = row.usable
        holder.radio.isChecked = row.isSelected
        holder.radio.setOnClickListener { delegate.onCouponClick(row) }
    }

    /**
     * Adapts a LiveData Observer to a plain function, so a function such as
     * CouponListWrapperObserver can receive the rows.
     */
    class CouponListObserver(private val onRows: (List<CouponSelectorWrapper>) -> Unit) : Observer<List<CouponSelectorWrapper>> {
        override fun onChanged(value: List<CouponSelectorWrapper>) = onRows(value)
    }
}

class CouponListWrapperObserver(private val adapter: CouponListAdapter) : (List<CouponSelectorWrapper>) -> Unit {
    override fun invoke(rows: List<CouponSelectorWrapper>) {
        adapter.rows = rows
        adapter.notifyDataSetChanged()
    }
}
