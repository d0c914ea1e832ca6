package app.reward.list

import android.view.View

/** A tap on point cell [number] that holds a gift: the screen opens its gifts to redeem. */
class RedeemClickListener(private val redeem: View.OnClickListener, val number: Int) : View.OnClickListener {
    override fun onClick(v: View) = redeem.onClick(v)
}
