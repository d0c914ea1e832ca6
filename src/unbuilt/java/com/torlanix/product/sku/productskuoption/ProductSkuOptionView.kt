/*
 * A vertical layout that shows a title and a group of chips for SKU options, fed by LiveData. One
 * adapter over the chip group is created lazily, and both the observed options and the click
 * callback go through it.
 */
package com.torlanix.product.sku.productskuoption

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import appres.IdRes2
import appres.LayoutRes
import com.google.android.material.chip.ChipGroup
import skuoption.OptionItem
import skuoption.OptionObserver
import skuoption.SkuOptionAdapter

class ProductSkuOptionView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attr, defStyleAttr) {
    /**
     * Starts with no options until observed data arrives. It is created only when observeOptions
     * or setOnOptionClick first runs.
     */
    private val adapter: SkuOptionAdapter by lazy { SkuOptionAdapter(chipGroup).apply { options = emptyList() } }

    init {
        if (!isInEditMode) {
            inflate(context, LayoutRes.sku_product_option_layout, this)
        }
        orientation = LinearLayout.VERTICAL
    }

    /**
     * This is looked up on first use, after the init block, so the chip group can be found only
     * when the layout was inflated. In edit mode nothing is inflated.
     */
    private val chipGroup: ChipGroup by lazy { findViewById<ChipGroup>(IdRes2.sku_options_chip_group) }

    fun observeOptions(
        lifecycleOwner: LifecycleOwner,
        data: MutableLiveData<List<OptionItem>>,
    ) {
        // Each call adds another observer, tied to the given owner's lifecycle, that feeds the
        // same adapter.
        val observer = OptionObserver(adapter)

        data.observe(lifecycleOwner, Observer(observer))
    }

    fun setOnOptionClick(callback: (OptionItem) -> Unit) {
        adapter.onOptionClick = callback
    }

    fun setTitle(title: String) {
        findViewById<TextView>(IdRes2.sku_option_title).text = title
    }
}
