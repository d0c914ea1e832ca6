/*
 * Renders one promotion sale page card with its image, title, price and struck-through suggested
 * price, sold-out mask, in-basket check mark and rank badge. A holder calls setData on each bind,
 * then calls setAddWordingClickListener to attach or drop the add-wording click depending on
 * sold-out state. Colors come from ThemeColorManager with hard-coded fallbacks. Rank badges come
 * from an icon typed array read from application resources.
 */
package promotion.engine.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.context.ResourceFacade
import app.core.ShopApp
import app.display.PriceTextFormatter
import app.theme.ThemeColorManager
import app.theme.ThemeColorResources
import app.theme.dpToPx
import app.theme.setLayerColor
import app.util.ImageLoader
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.R
import promotion.engine.model.SalePageItem
import com.torlanix.R as CommonR

@SuppressLint("SetTextI18n")
class PromoteSalePageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * All child views are looked up lazily, so they resolve only after init has inflated the
     * layout into this view.
     */
    private val mPromoteRank by lazy { findViewById<ImageView>(R.id.promote_rank) }
    private val mPromoteCheck by lazy { findViewById<View>(R.id.promote_check_confirm) }
    private val mPromoteSelectedItem by lazy { findViewById<ImageView>(R.id.promote_select_item) }
    private val mPromoteMask by lazy { findViewById<View>(R.id.promote_sold_out_mask) }

    private val mPromoteSalePageAddWording by lazy { findViewById<TextView>(R.id.promote_salepage_add_wording) }
    private val mPromoteProductImg by lazy { findViewById<ImageView>(R.id.promote_salepage_img) }
    private val mPromoteProductTitle by lazy { findViewById<TextView>(R.id.promote_salepage_title) }
    private val mPromoteProductSuggestPrice by lazy { findViewById<TextView>(R.id.promote_salepage_suggest_price) }
    private val mPromoteProductPrice by lazy { findViewById<TextView>(R.id.promote_salepage_price) }
    private val mMaskView by lazy { findViewById<View>(R.id.promote_sold_out_mask_view) }

    /**
     * Rank badge drawables, picked by the item's rankIndex in setData.
     */
    private val rankIcons: TypedArray = ShopApp.context.resources
        .obtainTypedArray(R.array.rank_icons)

    init {
        LayoutInflater.from(context).inflate(R.layout.promote_salepage_layout, this, true)
        ViewCompat.setElevation(this, 1f)

        setBackgroundColor(Color.WHITE)
        // ORs in the strike-through flag so the existing paint flags are kept.
        mPromoteProductSuggestPrice.paintFlags = mPromoteProductSuggestPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        rankIcons.length()
    }

    /**
     * A sold-out page gets a null handler, so taps on the add-wording view do nothing; otherwise
     * the given listener is attached.
     */
    fun setAddWordingClickListener(data: SalePage, listener: OnClickListener) {
        if (data.IsSoldOut) {
            mPromoteSalePageAddWording.setOnClickListener(null)
        } else {
            mPromoteSalePageAddWording.setOnClickListener(listener)
        }
    }

    /**
     * Each branch sets visibility and colors both ways, because a recycled card keeps whatever the
     * previous item left.
     */
    fun setData(wrapper: SalePageItem) {
        val salePage = wrapper.salePage
        val rankIndex = wrapper.rankIndex

        // Sold out shows both mask views and disables the add-wording view. It also greys its text
        // and the price, and draws it with a 1dp outline and 5dp corner radius.
        if (salePage.IsSoldOut) {
            mPromoteMask.visibility = View.VISIBLE
            mMaskView.visibility = View.VISIBLE
            mPromoteSalePageAddWording.isEnabled = false
            val btnDisableTextColor = Color.parseColor("#dddddd")
            mPromoteSalePageAddWording.setTextColor(btnDisableTextColor)
            mPromoteProductPrice.setTextColor(Color.parseColor("#999999"))
            val drawable = GradientDrawable().apply {
                setStroke(dpToPx(1f, resources.displayMetrics), ThemeColorManager.getInstance().getBlack20Color(btnDisableTextColor))
                cornerRadius = dpToPx(5f, resources.displayMetrics).toFloat()
            }
            mPromoteSalePageAddWording.background = drawable
        } else {
            mPromoteMask.visibility = View.GONE
            mMaskView.visibility = View.GONE
            mPromoteSalePageAddWording.isEnabled = true
            // For an available page the theme's secondary button styling replaces the sold-out
            // outline.
            ThemeColorManager.getInstance().applySecondaryButton(mPromoteSalePageAddWording)

            mPromoteProductPrice.setTextColor(Color.parseColor("#ff5353"))
            mPromoteProductPrice.setTextColor(ThemeColorManager.getInstance().getMoneyColor(Color.parseColor("#ff5353")))
        }

        // In the basket, checkColor is used only when it is non-empty and a valid hex string. An
        // empty or malformed value keeps the theme money color, which falls back to the regular
        // red.
        if (wrapper.isInBasket) {
            var color: Int = ThemeColorManager.getInstance().getMoneyColor(resources.getColor(R.color.cms_color_regularRed))
            if (wrapper.checkColor.isNotEmpty()) {
                if (ThemeColorResources.isHexColor(wrapper.checkColor)) {
                    color = Color.parseColor(wrapper.checkColor)
                }
            }
            mPromoteCheck.setBackgroundColor(color)
            mPromoteSelectedItem.imageTintList = ColorStateList.valueOf(color)
            mPromoteCheck.visibility = View.VISIBLE
            mPromoteSelectedItem.visibility = View.VISIBLE
        } else {
            mPromoteCheck.visibility = View.GONE
            mPromoteSelectedItem.visibility = View.GONE
        }

        // Only ranks 1 through 9 show a badge, whose drawable comes from rankIndex. The badge's
        // background layer is tinted with the sidebar-selected color.
        if (salePage.Rank in 1..9) {
            mPromoteRank.visibility = View.VISIBLE
            mPromoteRank.setImageDrawable(rankIcons.getDrawable(rankIndex))
            setLayerColor(mPromoteRank, R.id.bg_common_rank, ResourceFacade.getInstance().resources.getColor(CommonR.color.icon_sidebar_all_selected))

        } else {
            mPromoteRank.visibility = View.GONE
        }

        ImageLoader.getInstance(context)
            .displayImage("https:" + salePage.SalePageImageUrl, mPromoteProductImg)
        mPromoteProductTitle.text = salePage.Title
        // One call fills both the price and the struck-through suggested price.
        PriceTextFormatter(mPromoteProductPrice, mPromoteProductSuggestPrice).format(salePage.Price, salePage.SuggestPrice, null)
    }
}
