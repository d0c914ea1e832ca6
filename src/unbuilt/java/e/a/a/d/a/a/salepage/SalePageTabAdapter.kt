/*
 * Pages sale page tabs: each tab wrapper becomes a SalePageListFragment that receives its tag id
 * as an argument, and its title becomes a colored label with an optional badge. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed, so a tab's list setup
 * runs when it is first shown. The fragments list follows instantiateItem and destroyItem to hold
 * the pages currently attached.
 */
package e.a.a.d.a.a.salepage

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.theme.ThemeColorResources
import app.shop.base.util.display.dpToPx
import app.shop.base.views.custom.BadgeSpan
import app.shop.module.promotion.R

class SalePageTabAdapter(val context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments: MutableList<SalePageListFragment> = ArrayList()
    var tabWrappers: List<SalePageListFragmentWrapper>? = null

    override fun getCount(): Int {
        return tabWrappers?.size ?: 0
    }

    /**
     * The pager calls this only when it has no fragment for the position, so the arguments must
     * carry all the fragment needs; the key must match the one read in onAttach.
     */
    override fun getItem(position: Int): Fragment {
        val wrapper = tabWrappers?.get(position)
        val tagId = wrapper?.tagId ?: ""

        return SalePageListFragment().apply {
            val args = Bundle()
            args.putString("PromoteSalePageListFragment.TagId", tagId)

            arguments = args
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val tabWrapper = tabWrappers?.get(position)
        val title = tabWrapper?.title ?: ""
        val colorCode = tabWrapper?.colorCode ?: ""
        val spannableStringBuilder = SpannableStringBuilder(title)

        // Non-hex color codes, including an empty one, fall back to the black theme color, which
        // also tints the badge.
        val titleColor =
            if (ThemeColorResources.isHexColor(colorCode)) Color.parseColor(colorCode) else context.resources.getColor(
                R.color.cms_color_black)
        // Set before the badge is appended; with exclusive bounds the color does not spread to the
        // appended text.
        spannableStringBuilder.setSpan(ForegroundColorSpan(titleColor),
            0,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tabWrapper?.badgeNumber?.let {
            if (it.isNotEmpty()) {
                spannableStringBuilder.append(" ")
                // For title "Sale" and badge "3", the text becomes "Sale 3" with the color on 0 to
                // 4 and the badge on 5 to 6.
                val badgeNumberStartIndex = spannableStringBuilder.length
                spannableStringBuilder.append(it)
                val badgeNumberEndIndex = spannableStringBuilder.length

                val badgeSpan = BadgeSpan(
                    Paint.Style.FILL_AND_STROKE,
                    context.resources.getColor(R.color.cms_color_white),
                    titleColor,
                    dpToPx(10f, context.resources.displayMetrics).toFloat(),
                    dpToPx(8f, context.resources.displayMetrics).toFloat(),
                    paddingLeft = dpToPx(7f, context.resources.displayMetrics),
                    paddingRight = dpToPx(7f, context.resources.displayMetrics))

                spannableStringBuilder.setSpan(badgeSpan,
                    badgeNumberStartIndex,
                    badgeNumberEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return spannableStringBuilder
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragments.remove(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // May return a fragment the manager already had, so only SalePageListFragment results are
        // tracked.
        val fragment = super.instantiateItem(container, position)
        if (fragment is SalePageListFragment) {
            fragments.add(fragment)
        }
        return fragment
    }

    class SalePageListFragmentWrapper(
        val tagId: String,
        val title: String,
        val colorCode: String,
        var badgeNumber: String
    ) {
        /**
         * Equality and hash cover all four fields, including the mutable badgeNumber, so changing
         * it changes both.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SalePageListFragmentWrapper) return false

            return tagId == other.tagId && title == other.title && colorCode == other.colorCode &&
                    badgeNumber == other.badgeNumber
        }

        override fun hashCode(): Int {
            var result = tagId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + colorCode.hashCode()
            result = 31 * result + badgeNumber.hashCode()
            return result
        }

        override fun toString(): String {
            return "SalePageListFragmentWrapper(tagId=$tagId, title=$title, colorCode=$colorCode, badgeNumber=$badgeNumber)"
        }
    }
}
