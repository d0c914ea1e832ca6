package app.coupon.product.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the coupon product list. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
