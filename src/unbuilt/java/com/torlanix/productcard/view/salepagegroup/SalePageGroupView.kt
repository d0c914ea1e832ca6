/*
 * Lists the items of the sale-page group that a product belongs to inside an inflated container,
 * in product-page or product-card form. bindSalePageGroup hides the view when the feature check
 * fails or the group is missing or empty, chooses the title, then clears the container and
 * rebuilds one view per item through SalePageGroupItemFactory. In product-page form the items are
 * large, sit between 16 dp spacers and report taps on other products through the listener set by
 * setOnGroupItemClickListener. In product-card form the items are small, there is no title and
 * each item gets a SalePageGroupItemClickListener.
 */
package com.torlanix.productcard.view.salepagegroup

import a2.LayoutRes
import a2.StringRes2
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.data.model.salepagegroup.SalePageGroup
import ek.SalePageGroupItemClickListener
import f4.InflaterHelper
import p7.SalePageGroupBinding
import zj.HotSaleTagHelper

/**
 * Shows the items of the sale-page group that the current product belongs to.
 */
@StabilityInferred(parameters = 0)
class SalePageGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the binding wraps
     * that child view rather than this ConstraintLayout.
     */
    val binding: SalePageGroupBinding = run {
        val view = InflaterHelper.getInflater(context).inflate(LayoutRes.sale_page_group_view, this, false)
        addView(view)
        SalePageGroupBinding.bind(view)
    }

    /**
     * This listener is called only in product-page form, with the sale-page id of the tapped item.
     * While it is null, taps do nothing.
     */
    private var groupItemClickListener: ((Int) -> Unit)? = null

    fun setOnGroupItemClickListener(listener: (id: Int) -> Unit) {
        groupItemClickListener = listener
    }

    /**
     * Set the sale-page group items and bind data.
     *
     * @param currentSalePageId id of the current product
     * @param salePageGroup the sale-page group
     * @param displayType display type of this view
     */
    fun bindSalePageGroup(
        currentSalePageId: Int,
        salePageGroup: SalePageGroup?,
        displayType: DisplayType
    ) {
        val hotSaleTagHelper = HotSaleTagHelper(context)

        // If any of these three conditions holds, the whole view is hidden and the container keeps
        // whatever it held before.
        if (!hotSaleTagHelper.isSalePageGroupEnabled() ||
            salePageGroup == null ||
            salePageGroup.groupItems.isEmpty()
        ) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        // This is null when the current product is not among the group items, and product-page
        // form then hides the whole view.
        val currentSalePageItem = salePageGroup.groupItems.find { it.salePageId == currentSalePageId }
        var title = salePageGroup.groupTitle
        val binding = binding

        // Title
        when (displayType) {
            DisplayType.ProductPage -> {
                currentSalePageItem?.let { groupItemInfo ->
                    title = when {
                        title.isNotEmpty() && groupItemInfo.itemTitle.isNotEmpty() -> {
                            context.getString(
                                StringRes2.sale_page_group_title, title, groupItemInfo.itemTitle
                            )
                        }

                        title.isEmpty() -> groupItemInfo.itemTitle
                        groupItemInfo.itemTitle.isNotEmpty() -> ""
                        else -> title
                    }
                    if (title.isEmpty()) {
                        binding.salePageGroupTitle.visibility = GONE
                    } else {
                        binding.salePageGroupTitle.visibility = VISIBLE
                        binding.salePageGroupTitle.text = title
                    }
                } ?: run { visibility = GONE }
            }

            DisplayType.ProductCard -> {
                // Card form never shows a title.
                binding.salePageGroupTitle.visibility = GONE
            }
        }

        val context = binding.root.context
        // The factory takes the group's icon style and the current id, and it also supplies the
        // dpToPx conversion used for the spacers.
        val salePageGroupItemFactory = SalePageGroupItemFactory(
            context = context,
            iconStyle = salePageGroup.groupIconStyle,
            currentSalePageId = currentSalePageId
        )
        binding.salePageGroupContainer.run {
            // The container is cleared first, so rebinding replaces the old item views instead of
            // adding to them.
            removeAllViews()
            // isLastItem is true only at index size − 1, for example the third of three items.
            val size = salePageGroup.groupItems.size
            when (displayType) {
                DisplayType.ProductPage -> {
                    // Add a starting offset.
                    View(context).let { startView ->
                        startView.layoutParams = ViewGroup.LayoutParams(
                            salePageGroupItemFactory.dpToPx(16f),
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        addView(startView)
                    }

                    salePageGroup.groupItems.forEachIndexed { index, items ->
                        salePageGroupItemFactory.createItemView(
                            _salePageGroupItem = items,
                            salePageGroupItemSize = SalePageGroupItemFactory.SalePageGroupItemSize.Large,
                            isLastItem = index == size - 1
                        ).let { view ->
                            addView(view)
                            // The current product's own item gets no click listener, so tapping it
                            // does nothing.
                            if (items.salePageId != currentSalePageId) {
                                view.setOnClickListener {
                                    groupItemClickListener?.invoke(items.salePageId)
                                }
                            }
                        }
                    }

                    // Add an ending offset.
                    View(salePageGroupItemFactory.context).let { endView ->
                        endView.layoutParams = ViewGroup.LayoutParams(
                            salePageGroupItemFactory.dpToPx(16f),
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        addView(endView)
                    }
                }

                DisplayType.ProductCard -> {
                    salePageGroup.groupItems.forEachIndexed { index, items ->
                        salePageGroupItemFactory.createItemView(
                            _salePageGroupItem = items,
                            salePageGroupItemSize = SalePageGroupItemFactory.SalePageGroupItemSize.Small,
                            isLastItem = index == size - 1
                        ).let { view ->
                            addView(view)
                            // In card form every item gets this listener, including the current
                            // product's item, and groupItemClickListener is not used.
                            view.setOnClickListener(SalePageGroupItemClickListener(this@SalePageGroupView, items))
                        }
                    }
                }
            }
        }
    }

    /**
     * The display type decides the item size, the spacers, how the title is handled and which
     * click listener each item gets.
     */
    enum class DisplayType {
        ProductPage,
        ProductCard
    }
}
