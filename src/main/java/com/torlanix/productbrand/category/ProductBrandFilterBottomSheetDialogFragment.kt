/*
 * A bottom sheet that shows a brand's product filter. It embeds a ProductFilterFragment for the
 * brand and wires a close button and a confirm button, and both only dismiss the sheet. The filter
 * source returned as presenter is built in onAttach from the brand filter info. It reflects that
 * info only after the fragment is attached.
 */
package com.torlanix.productbrand.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torlanix.R
import productfilter.FilterSource
import brandfilter.ProductBrandFilterView
import brandinfo.BrandFilterInfo
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment
import com.torlanix.productfilter.ProductFilterViewModel
import viewmodel.ViewModelDelegate
import listfilter.FilterParams
import listfilter.SalePageFilterSource
import app.theme.ThemeColorManager

class ProductBrandFilterBottomSheetDialogFragment(
    private val brandId: String,
    private val filterMode: Int,
    private val brandFilterInfo: BrandFilterInfo,
) : NyBottomSheetDialogFragment(),
    ProductBrandFilterView {
    /**
     * Stays null until onAttach, so createPresenter falls back to a SalePageFilterSource on empty FilterParams if
     * it is called earlier.
     */
    private var filterPresenter: SalePageFilterSource? = null

    override fun createPresenter(): FilterSource {
        return filterPresenter ?: SalePageFilterSource(requireContext(), FilterParams())
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.salepage_list_product_filter_fragment, container, false)
    }

    private val productFilterViewModel: ProductFilterViewModel by ViewModelDelegate(
        ProductFilterViewModel::class,
        this,
    ) {
        throw IllegalStateException()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built from the list provider and filter option in brandFilterInfo, and built again on
        // each attach.
        filterPresenter =
            SalePageFilterSource(
                context,
                brandFilterInfo.filterListProvider(),
                brandFilterInfo.filterOption,
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Caps the embedded filter at three quarters of the screen height. For example, a display
        // 2400 px tall gives a cap of 1800 px.
        val productFilterFragment = ProductFilterFragment(brandId).apply {
            maxHeightPx = (view.context.resources.displayMetrics.heightPixels * 0.75).toInt()
        }

        // commitAllowingStateLoss lets the replace go through even after the state has been saved.
        // The cost is that this change can be lost on restore.
        childFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            productFilterFragment,
        ).commitAllowingStateLoss()

        view.findViewById<TextView>(R.id.product_filter_close_icon).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.product_filter_confirm_button).also {
            // The primary button style is applied before the click listener is set.
            ThemeColorManager.getInstance().applyPrimaryButton(it)
        }.setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.product_filter_clear_filter_button).setOnClickListener {}
    }
}
