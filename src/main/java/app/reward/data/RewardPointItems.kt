package app.reward.data

import android.view.View

/** The collect and redeem periods over the point grid. */
class DateRangeItem(val interval: String, val exchangeInterval: String) : RewardPointItem {
    override fun getType(): Int = 0
}

/** Point cell [number]: collected when the member has that many points, marked when a gift costs exactly that. */
class RewardGiftItem(
    val number: Int,
    val isHasGift: Boolean,
    val isPointEnough: Boolean,
    val listener: View.OnClickListener?,
) : RewardPointItem {
    override fun getType(): Int = 1
}

/** The member's points, under the grid. */
class MemberPointItem(val point: Int) : RewardPointItem {
    override fun getType(): Int = 2
}
