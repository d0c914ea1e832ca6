/*
 * Coupon list holder that adds nothing to BaseCouponHolder, for rows with no typed view.
 */
package app.coupon.list

import android.view.View
import coupon.list.holder.BaseCouponHolder

class PlainViewHolder(itemView: View) : BaseCouponHolder(itemView)
