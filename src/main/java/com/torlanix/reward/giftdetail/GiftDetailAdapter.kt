/*
 * Backs the gift detail list of a reward activity: a header row with the activity's name,
 * collection and exchange periods and description, then one row per gift with its name, point cost
 * and a redeem button. The adapter tells rows apart only by class: a GiftHeaderViewModel gets the
 * header layout, and any other item gets the gift layout. A gift row's button is enabled from
 * canRedeem and carries its clickAction, which opens the gift's redemption page with the gift's
 * barcode and the activity's id.
 */
package com.torlanix.reward.giftdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.radio.Navigator
import com.torlanix.R
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointGiftList

/** The activity's name, periods and texts over its gifts. */
class GiftDetailHeaderItem(
    val fragment: RewardGiftDetailFragment,
    val detail: RewardPointDetailDatum,
    val date: RewardGiftDetailFragment.DateRange,
)

/** The header row. */
class GiftHeaderViewModel(val position: Int) {
    /**
     * A null header leaves the header row unbound.
     */
    var header: GiftDetailHeaderItem? = null
}

/** A gift row: what it is, what it costs, and whether the member's points redeem it. */
class GiftItemViewModel {
    var name: String? = null
    var imageUrl: String? = null
    var point = 0
    /**
     * Sets whether the redeem button is enabled, so a disabled row's clickAction is not reached by
     * a tap.
     */
    var canRedeem = false
    var clickAction: View.OnClickListener? = null
}

/** Redeeming a gift: the gift's page to show at the store. */
class GiftItemClickAction(
    val fragment: RewardGiftDetailFragment,
    val gift: RewardPointGiftList,
    val detail: RewardPointDetailDatum,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Passes detail.id so the gift's page opens together with its activity.
        Navigator.openRewardLocation(v.context, gift.id, gift.name, gift.imageUrl, gift.barCode, gift.barCodeTypeDef, detail.id)
    }
}

/** The header, then a row per gift. */
class GiftDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced whole by setItems. Each element should be a GiftHeaderViewModel or a
     * GiftItemViewModel, because any other type gets the gift layout but no binding.
     */
    private var items: List<Any> = emptyList()

    fun setItems(list: List<Any>) {
        items = list
    }

    override fun getItemCount(): Int = items.size

    /**
     * 0 means the header layout and 1 the gift layout; onCreateViewHolder maps these back.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is GiftHeaderViewModel) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.reward_gift_detail_header else R.layout.reward_gift_detail_item
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is GiftHeaderViewModel -> item.header?.let {
                view.findViewById<TextView>(R.id.reward_gift_detail_name).text = it.detail.name
                view.findViewById<TextView>(R.id.reward_gift_detail_take_date).text =
                    view.context.getString(R.string.reward_point_interval, it.date.takeDate)
                view.findViewById<TextView>(R.id.reward_gift_detail_exchange_date).text =
                    view.context.getString(R.string.reward_point_exchange_interval, it.date.exchangeDate)
                view.findViewById<TextView>(R.id.reward_gift_detail_description).text = it.detail.description
            }
            is GiftItemViewModel -> {
                view.findViewById<TextView>(R.id.reward_gift_item_name).text = item.name
                view.findViewById<TextView>(R.id.reward_gift_item_point).text =
                    view.context.getString(R.string.reward_gift_point, item.point)
                view.findViewById<Button>(R.id.reward_gift_item_redeem).apply {
                    isEnabled = item.canRedeem
                    setOnClickListener(item.clickAction)
                }
            }
        }
    }
}
