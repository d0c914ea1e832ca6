/*
 * Binds coupon data to RecyclerView rows. CouponTicketViewHolder fills a ticket row from a
 * PhpCouponItem: image, names, a count line, and a use-period line built from two reformatted
 * dates. It also chooses mask overlays from the usage state and listType, and a tap passes the
 * item to the listener. The empty, loading and footer holders share the bind signature but do
 * nothing with the item, so what they show comes from their layout alone.
 */
package app.coupon.storelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ShopApp
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.ViewIds
import app.theme.ThemeColorManager
import app.theme.dpToPx
import app.util.ImageLoader
import util.StringUtils
import com.torlanix.data.model.php.PhpCouponItem
import java.text.ParseException
import java.text.SimpleDateFormat

abstract class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int)

    /**
     * listType changes only the mask logic in bind. With 0, bind checks stock and enabled state;
     * with any other value, masks stay hidden unless the coupon is already used.
     */
    class CouponTicketViewHolder(
            private val view: View,
            private val listener: CouponListAdapter.ItemClickListener?,
            private val listType: Int) : CouponViewHolder(view) {

        private val image: ImageView = view.findViewById(ViewIds.store_coupon_ticket_img)
        private val shopName: TextView = view.findViewById(ViewIds.store_coupon_ticket_shop_name)
        private val title: TextView = view.findViewById(ViewIds.store_coupon_ticket_title)
        private val qty: TextView = view.findViewById(ViewIds.store_coupon_ticket_qty)
        private val disableMask: ImageView = view.findViewById(ViewIds.store_coupon_ticket_disable_mask)
        private val statusMask: TextView = view.findViewById(ViewIds.store_coupon_ticket_status_mask)
        private val endTime: TextView = view.findViewById(ViewIds.store_coupon_ticket_end_time)
        private val tag: TextView = view.findViewById(ViewIds.store_coupon_ticket_tag_text)


        // Every branch below sets both mask visibilities, so a recycled row never keeps the
        // previous coupon's mask state.
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
            imageLoader.displayImage(StringUtils.valueOrDefault(item.content.uuid, ""), image)
            ThemeColorManager.getInstance().applyGeneralTag(tag)

            title.text = item.coupon.name
            shopName.text = item.shop.title

            // The used state wins over listType. A used coupon gets the used mask with a tick icon
            // and 3dp padding whatever the list type.
            if (item.coupon.user_usage_status) {
                disableMask.visibility = View.VISIBLE
                statusMask.visibility = View.VISIBLE
                statusMask.setText(StringIds.coupon_list_alreadyuse)
                statusMask.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.icon_coupon_tick, 0, 0, 0)
                statusMask.compoundDrawablePadding = dpToPx(3f, ShopApp.getResources().displayMetrics)
            } else if (listType == 0) {

                // Stock remains only while count_limit is strictly greater than usage_limit. For
                // example, count_limit 100 and usage_limit 100 fall to the out-of-ticket mask, as
                // does any disabled coupon.
                if (item.coupon.isEnabled && item.coupon.count_limit > item.coupon.usage_limit) {
                    disableMask.visibility = View.GONE
                    statusMask.visibility = View.GONE
                } else {

                    disableMask.visibility = View.VISIBLE
                    statusMask.visibility = View.VISIBLE
                    statusMask.setText(StringIds.coupon_already_out_of_ticket)
                    // Clears the tick icon a recycled row may still carry from the used branch.
                    statusMask.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else {
                disableMask.visibility = View.GONE
                statusMask.visibility = View.GONE
            }

            // Compares the type text with a string resource, so the match depends on the app's
            // current resources. INVISIBLE keeps the qty space in the layout, and its text is
            // still set below.
            if (item.coupon.type == ShopApp.context.getString(StringIds.coupon_type_unlimited)) {
                qty.visibility = View.INVISIBLE
            } else {
                qty.visibility = View.VISIBLE
            }

            qty.text = ShopApp.getResources().getString(StringIds.coupon_total_count,
                    item.coupon.count_limit)

            endTime.text = ShopApp.getResources()
                    .getString(StringIds.coupon_list_use_time,
                            formatDate(item.coupon.use_start_date),
                            formatDate(item.coupon.use_end_date))

            // Set again on each bind so the click passes this row's current item. With a null
            // listener a tap does nothing.
            view.setOnClickListener { listener?.onItemClick(item) }
        }

        // Parses with the long pattern and rewrites with the date-only pattern, both read from
        // string resources and built per call with the default locale. On ParseException the input
        // is returned unchanged.
        fun formatDate(date: String): String {
            var result = date
            try {
                val formatFrom = SimpleDateFormat(ShopApp.getResources().getString(StringIds.date_format_yyyy_mm_dd_hh_mm_ss))
                val formatTo = SimpleDateFormat(ShopApp.getResources().getString(StringIds.date_format_yyyy_mm_dd))
                result = formatTo.format(formatFrom.parse(result))
            } catch (e: ParseException) {
                // an unparsable date is shown as given
            }

            return result
        }
    }

    class EmptyViewHolder(itemView: View) : CouponViewHolder(itemView) {
        /**
         * Placeholder rows ignore item, imageLoader and position.
         */
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
        }
    }

    class LoadingViewHolder(itemView: View) : CouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {

        }
    }

    class FooterViewHolder(itemView: View) : CouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
        }
    }
}
