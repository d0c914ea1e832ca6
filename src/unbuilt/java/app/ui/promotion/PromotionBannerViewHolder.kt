/*
 * Binds a promotion banner item into a BannerFlipperView, with one flipper item for each coupon
 * and then one for each promotion, each given a tag style and click strategy. init sets up the
 * flipper once, turning off auto-flip and setting the background and parent ViewPager. bindItem
 * rebuilds the children only when the item's data differs by identity from the data stored in
 * itemView.tag.
 */
package app.ui.promotion

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import app.core.ColorRes2
import app.cytero.PromotionTagStyler
import app.home.ui.PromotionBannerItem
import app.ui.base.BaseViewHolder
import app.ui.flipper.BannerFlipperItemView
import app.ui.flipper.BannerFlipperView
import app.ui.flipper.CouponClickStrategy
import app.ui.flipper.PromotionClickStrategy

class PromotionBannerViewHolder(
    private val activity: FragmentActivity,
    parentViewPager: ViewPager,
    private val flipper: BannerFlipperView
) : BaseViewHolder<PromotionBannerItem>(flipper, null) {
  init {
    flipper.isAutoFlippable = false
    flipper.setBackgroundColor(itemView.resources.getColor(ColorRes2.bg_shophome_promotion))
    flipper.parentViewPager = parentViewPager
  }

  override fun bindItem(item: PromotionBannerItem, position: Int) {
    super.bindItem(item, position)
    val newData = item.data
    val content = newData.content
    // The same data instance as the last bind means the children already match, so the rebuild is
    // skipped; a new but equal object still triggers a rebuild.
    if (itemView.tag === newData) return
    val tagStyler = PromotionTagStyler()
    val coupons = content.coupons
    val promotions = content.promotions
    flipper.removeAllViews()
    flipper.indicatorGravity = BannerFlipperView.IndicatorGravity.None
    // count is a running index across coupons and then promotions, passed to each click strategy.
    // With two coupons, they get 0 and 1, and the first promotion gets 2.
    var count = 0
    if (coupons != null && coupons.isNotEmpty()) {
      for (coupon in coupons) {
        val itemView = BannerFlipperItemView(activity)
        tagStyler.applyPromotionTagStyle(itemView, coupon.label)
        itemView.title = coupon.name
        itemView.clickStrategy = CouponClickStrategy(flipper, activity, coupon, count)
        flipper.addView(itemView)
        count++
      }
    }
    if (promotions != null && promotions.isNotEmpty()) {
      for (promotion in promotions) {
        val itemView = BannerFlipperItemView(activity)
        itemView.title = promotion.name
        itemView.clickStrategy = PromotionClickStrategy(
            flipper,
            activity,
            promotion.promotionId,
            promotion.isPromotionEngine,
            count
        )
        tagStyler.applyPromotionTagStyle(itemView, promotion.label)
        flipper.addView(itemView)
        count++
      }
    }
    // With only one item there is nothing to flip to, so both of its arrows are hidden.
    if (flipper.childCount == 1) {
      val onlyChild = flipper.getChildAt(0) as BannerFlipperItemView
      onlyChild.leftArrowVisibility = View.GONE
      onlyChild.rightArrowVisibility = View.GONE
    }
    // The tag is stored only after the rebuild finishes, so the next bind with this same data
    // returns early.
    itemView.tag = newData
  }
}
