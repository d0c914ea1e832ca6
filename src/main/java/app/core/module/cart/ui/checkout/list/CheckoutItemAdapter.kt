/*
 * Binds a list of pay types to plain TextView rows showing each one's display name.
 */
package app.core.module.cart.ui.checkout.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import checkoutpresenter.PayTypeWrapper

/** The checkout's pay types, one row each by name. */
class CheckoutItemAdapter : RecyclerView.Adapter<CheckoutItemAdapter.Holder>() {

    /**
     * Assigning a new list does not by itself notify the adapter of a change.
     */
    var items: List<PayTypeWrapper> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].displayPayType.displayName
    }

    override fun getItemCount() = items.size
}
