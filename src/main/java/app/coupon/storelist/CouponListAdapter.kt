/*
 * Shows CouponListItem entries in a RecyclerView and picks each row layout from the entry's
 * getType value: 0 is a coupon ticket, 1 is a section row, 2 is a themed "more" button row, and
 * any other value is a fallback ticket. The owner fills items directly and calls
 * notifyDataSetChanged. The owner also sets couponType and itemClickListener before holders are
 * created, because ticket holders receive both at creation time.
 */
package app.coupon.storelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.resources.ViewIds
import app.theme.ThemeColorManager
import app.util.ImageLoader
import com.torlanix.data.model.php.PhpCouponItem

class CouponListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mutated by the owning fragment, which clears and refills it and then calls
     * notifyDataSetChanged itself.
     */
    val items = mutableListOf<CouponListItem>()
    var couponType = 0
    var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(item: PhpCouponItem)
    }

    private val imageLoader: ImageLoader = ImageLoader.getInstance(context)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getType()
    }

    /**
     * The cast requires every holder from onCreateViewHolder to be a CouponViewHolder. The entry's
     * item and its position are passed to bind together with the shared image loader.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CouponViewHolder).bind(items[position].getItem(), imageLoader, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                val itemView = inflater.inflate(R.layout.store_coupon_ticket, parent, false)
                // Later changes to itemClickListener or couponType do not reach holders that were
                // already created.
                return CouponViewHolder.CouponTicketViewHolder(itemView, itemClickListener, couponType)
            }
            1 -> {
                val itemView = inflater.inflate(R.layout.coupon_list_section_item, parent, false)
                return CouponViewHolder.EmptyViewHolder(itemView)
            }
            2 -> {
                val moreView = inflater.inflate(R.layout.my_coupon_more_layout, parent, false)
                // The button is themed and wired once per created holder. Its shared click handler
                // opens the store coupon list.
                val moreButton = moreView.findViewById<View>(ViewIds.my_coupon_more_button) as Button
                ThemeColorManager.getInstance().applyPrimaryButton(moreButton)
                moreButton.setOnClickListener(StoreCouponMoreClickListener.instance)
                return CouponViewHolder.LoadingViewHolder(moreView)
            }
            else -> {
                val itemView = inflater.inflate(R.layout.unknown_ticket, parent, false)
                return CouponViewHolder.FooterViewHolder(itemView)
            }
        }
    }

}
