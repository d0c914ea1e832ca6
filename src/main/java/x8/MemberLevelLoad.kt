package x8

import android.view.View
import com.torlanix.R
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.data.model.brivanor.MemberCardInfo
import kotlinx.coroutines.CoroutineScope
import t4.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The kinds of amount a member card's upgrade or renew condition measures. */
enum class ConditionType { TradesSum, OneDayTradesSum }

/** How an upgrade condition is met: from the tier below only, or from any tier. */
enum class UpgradeRoute { TierByTier, DirectUpgrade }

fun LoadLevelsWhenCreated(refresh: Boolean, descriptions: Map<Int, String>?, cards: List<MemberCardInfo>, onComplete: ResultCallback):
    suspend CoroutineScope.() -> Unit = { onComplete.onLevels(levelItems(onComplete.fragment, descriptions, cards)) }

fun LoadLevelsWhenStarted(refresh: Boolean, descriptions: Map<Int, String>?, cards: List<MemberCardInfo>, onComplete: ResultCallback):
    suspend CoroutineScope.() -> Unit = LoadLevelsWhenCreated(refresh, descriptions, cards, onComplete)

fun LoadLevelsWhenResumed(refresh: Boolean, descriptions: Map<Int, String>?, cards: List<MemberCardInfo>, onComplete: ResultCallback):
    suspend CoroutineScope.() -> Unit = LoadLevelsWhenCreated(refresh, descriptions, cards, onComplete)

/**
 * One page a card, lowest level first; a card matches the member's tier when it is the next level
 * up from the member's card, the one a tier-by-tier condition leads to.
 */
private fun levelItems(fragment: MemberLevelFragment, descriptions: Map<Int, String>?, cards: List<MemberCardInfo>): List<MemberLevelFragment.LevelItem> {
    val sorted = cards.sortedBy { it.Level }
    val current = sorted.indexOfFirst { it.Id == fragment.memberTier?.MemberCardId }
    return sorted.mapIndexed { index, card ->
        MemberLevelFragment.LevelItem().apply {
            cardInfo = card
            tierMatched = current >= 0 && index == current + 1
            descriptionHtml = descriptions?.get(card.Id).orEmpty()
        }
    }
}

/** Fills the level screen once its pages are loaded: the member's card, trades so far and the next level. */
class ResultCallback(val fragment: MemberLevelFragment) {

    fun onLevels(items: List<MemberLevelFragment.LevelItem>) = with(fragment) {
        pagerAdapter.memberTier = memberTier
        pagerAdapter.items.addAll(items)
        pagerAdapter.notifyDataSetChanged()
        tabLayout.setViewPager(viewPager)
        val current = items.indexOfFirst { it.cardInfo.Id == memberTier?.MemberCardId }
        val card = items.getOrNull(current)?.cardInfo ?: return@with
        cardName.text = card.Name
        memberTier?.EndDateTime?.let { end ->
            val date = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date(end.timeLong))
            cardExpiration.text = if (date.startsWith("9999")) getString(R.string.member_level_permanent)
            else getString(R.string.member_level_expirydate, date)
        }
        tradesTitle.text = getString(R.string.member_level_trades_sum_title)
        trades.text = Formatters.amount(memberTier?.DailySummary?.TradesSum ?: java.math.BigDecimal.ZERO).apply { withGrouping = true }.toString()
        val next = items.getOrNull(current + 1)
        if (next == null) {
            highestLayout.visibility = View.VISIBLE
            upgradeTitle.text = getString(R.string.member_level_highest)
        } else {
            highestLayout.visibility = View.GONE
            upgradeTitle.text = getString(R.string.member_level_the_level_can_upgrade, next.cardInfo.Name)
            viewPager.currentItem = current + 1
        }
    }
}
