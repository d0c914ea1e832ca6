/*
 * Builds each entry in code as a centred text view with equal weight in a horizontal row. A click
 * goes to the listener only if one is set. The promotion and coupon entries are kept as properties
 * so bind can show or hide them. The other three entries are added in init and are not kept.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/**
 * The side bar's first row, a row of entries: its promotion and coupon entries (shown when the shop has any), browsing
 * history, announcements and the staff board.
 */
class SidebarTopAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface Listener {
        fun onPromotionClick()
        fun onCyteroClick()
        fun onHistoryClick()
        fun onAnnouncementClick()
        fun onIxroRixClick()
    }

    var listener: Listener? = null

    /**
     * Property initializers run in declaration order before the init block, so these two entries
     * come first in the row.
     */
    val promotion = entry(R.string.sidebar_item_promotion) { it.onPromotionClick() }
    val cytero = entry(R.string.sidebar_item_cytero) { it.onCyteroClick() }

    init {
        orientation = HORIZONTAL
        entry(R.string.sidebar_item_history) { it.onHistoryClick() }
        entry(R.string.sidebar_item_announce) { it.onAnnouncementClick() }
        entry(R.string.ga_sidebar_action_staff_board) { it.onIxroRixClick() }
    }

    /**
     * GONE rather than INVISIBLE, so the remaining entries share the freed width through their
     * weights.
     */
    fun bind(hasPromotion: Boolean, hasCytero: Boolean) {
        promotion.visibility = if (hasPromotion) View.VISIBLE else View.GONE
        cytero.visibility = if (hasCytero) View.VISIBLE else View.GONE
    }

    private fun entry(title: Int, click: (Listener) -> Unit): TextView = TextView(context).also { view ->
        view.setText(title)
        val padding = (8 * resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
        view.gravity = Gravity.CENTER
        // The listener is read at click time, so it may be set after construction; while it is
        // null, clicks do nothing.
        view.setOnClickListener { listener?.let(click) }
        // Width 0 with weight 1 gives each visible entry an equal share: five entries get a fifth
        // each, or a third each when both optional ones are hidden.
        addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
