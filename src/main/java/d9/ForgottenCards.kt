/*
 * Shows the member's unbound cards as a list of check boxes and binds the ticked ones.
 * ForgottenCardAdapter keeps the ticked cards in chosen, which becomes every card each time
 * cardList is set. ForgottenCardListHandler fills the list from the view model's result, and
 * ForgottenCardClickListener sends the ticked cards to the activity-scoped ForgetCardViewModel.
 * ForgottenCardProgressHandler shows a failed binding's message, and ForgottenCardStatusHandler
 * shows the progress bar.
 */
package d9

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import x4.DimensionUtils

/** The member's unbound cards, each with a tick to bind it (all ticked at first). */
class ForgottenCardAdapter : RecyclerView.Adapter<ForgottenCardAdapter.Holder>() {
    class Holder(val check: CheckBox) : RecyclerView.ViewHolder(check)

    var cardList: List<ForgottenMembershipCardsData.Card> = emptyList()
        set(value) {
            field = value
            /**
             * Resetting here ticks every card of each new list and drops the ticks of cards no
             * longer listed.
             */
            chosen.clear()
            chosen.addAll(value)
        }
    /**
     * Lookups use the cards' own equality, so equal cards share one tick.
     */
    val chosen = mutableSetOf<ForgottenMembershipCardsData.Card>()

    override fun getItemCount() = cardList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.forgotten_member_card_item, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = cardList[position]
        // The listener is cleared first because a recycled holder still carries the previous
        // card's listener, and setting isChecked would otherwise add or remove that card.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.text = card.membershipCardCode
        holder.check.isChecked = card in chosen
        holder.check.setOnCheckedChangeListener { _, checked -> if (checked) chosen.add(card) else chosen.remove(card) }
    }
}

/** Space between the cards of the list. */
class CardListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = DimensionUtils.dpToPx(8f, context.resources.displayMetrics)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is spaced, by 8dp converted to pixels.
        outRect.bottom = space
    }
}

/**
 * Scoped to the activity, so every fragment that asks this way gets the same ForgetCardViewModel.
 */
private fun forgetCardViewModel(fragment: ForgottenMemberCardBindFragment) =
    ViewModelProvider(fragment.requireActivity())[ForgetCardViewModel::class.java]

/** Binds the cards ticked. */
class ForgottenCardClickListener(private val adapter: ForgottenCardAdapter, private val fragment: ForgottenMemberCardBindFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Filtering cardList keeps the list's order. With nothing ticked, no request is made.
        if (adapter.chosen.isNotEmpty()) forgetCardViewModel(fragment).bindCards(adapter.cardList.filter { it in adapter.chosen })
    }
}

/** Shows the cards the code found. */
class ForgottenCardListHandler(private val fragment: ForgottenMemberCardBindFragment) {
    operator fun invoke(result: ForgetCardViewModel.ForgottenCards) {
        // Does nothing when the fragment has no view or the list holds another adapter.
        val adapter = fragment.view?.findViewById<RecyclerView>(R.id.card_list)?.adapter as? ForgottenCardAdapter ?: return
        adapter.cardList = result.cards
        adapter.notifyDataSetChanged()
    }
}

/** A binding that could not go on: the shop's message in a popup. */
class ForgottenCardProgressHandler(private val fragment: ForgottenMemberCardBindFragment) {
    operator fun invoke(result: ForgetCardResult) {
        // No popup is shown unless the fragment is resumed; a result arriving at any other time is
        // dropped.
        if (!fragment.isResumed) return
        val popup = NormalCustomPopup.newInstance(message = result.message ?: fragment.getString(R.string.alert_system_busy))
        popup.positiveAction = { popup.dismiss() }
        popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}

/** Shows the progress bar while the cards are bound. */
class ForgottenCardStatusHandler(private val fragment: ForgottenMemberCardBindFragment) {
    operator fun invoke(running: Boolean) {
        (fragment.activity as? MemberCardManagerActivity)?.let { MemberCardManagerActivity.setProgressVisible(it, running) }
    }
}
