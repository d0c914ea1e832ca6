/*
 * Supplies one sale page list fragment per group in fragmentDatas and builds each group's tab
 * title. Page ids come from the hash of the group's tagId, so the pager keeps a page's fragment as
 * long as its tag stays in the list. Each new fragment is given its tag and that tag's wrappers
 * from the owner presenter's salePageStore, and it replaces any fragment for the same tag in
 * fragmentList.
 */
package ce

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.theme.ThemeColorResources
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.salepagelist.PromoteSalePageListFragment

/** The pages of the promotion engine page: one sale page list per group. */
class PromoteGroupPagerAdapter(private val owner: PromoteDetailFragment) : FragmentStateAdapter(owner) {

    /** A tab: its group and the count of basket items the group holds ("" for none). */
    class MembershipCardFieldItem(val tagId: String, val title: String, val colorCode: String) {
        /**
         * Added to the tab title in parentheses when it is not empty.
         */
        var badgeText = ""
    }

    /**
     * While this is null there are no pages, because getItemCount returns 0.
     */
    var fragmentDatas: ArrayList<MembershipCardFieldItem>? = null

    /** The page fragments made so far. */
    val fragmentList = ArrayList<PromoteSalePageListFragment>()

    override fun getItemCount() = fragmentDatas?.size ?: 0

    /**
     * The pager calls this only for positions below getItemCount, and a count above 0 means the
     * list is non-null.
     */
    override fun getItemId(position: Int) = fragmentDatas!![position].tagId.hashCode().toLong()

    /**
     * Must use the same hash as getItemId; the pager uses this check to decide whether a kept
     * fragment still belongs to a page.
     */
    override fun containsItem(itemId: Long) = fragmentDatas.orEmpty().any { it.tagId.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val tagId = fragmentDatas!![position].tagId
        return PromoteSalePageListFragment().apply {
            arguments = Bundle().apply { putString("PromoteSalePageListFragment.TagId", tagId) }
            this.tagId = tagId
            // The page's items are copied from the store at creation time, so later changes in the
            // store do not reach a fragment that already exists.
            dataList.addAll(owner.mPresenter.salePageStore.getWrappers(tagId))
        }.also { fragmentList.removeAll { old -> old.tagId == tagId }; fragmentList.add(it) }
    }

    fun getPageTitle(position: Int, colored: Boolean): CharSequence {
        val item = fragmentDatas?.getOrNull(position) ?: return ""
        val title = SpannableStringBuilder(item.title)
        if (item.badgeText.isNotEmpty()) {
            // For example, title "Shoes" with badge "3" becomes "Shoes (3)".
            title.append(" (").append(item.badgeText).append(")")
        }
        if (colored && ThemeColorResources.isHexColor(item.colorCode)) {
            // The colour span covers the whole text, badge included, and is applied only when
            // colorCode passes the hex check.
            title.setSpan(ForegroundColorSpan(Color.parseColor(item.colorCode)), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return title
    }
}
