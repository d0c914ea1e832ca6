/*
 * A bottom sheet that hosts ProductFilterFragment and supplies it with a FilterSource. When the
 * parent fragment is a SalePageListFilterHost, the source carries the host's filter params and a
 * callback that refetches the host's sale page list. Otherwise the source gets empty FilterParams.
 * The confirm button sends a snapshot of the filter state to the view model as confirmed and then
 * closes the sheet. The clear button removes every filter and leaves the sheet open. filterSource
 * depends on the context saved in onAttach, so it must not be read before the fragment is
 * attached.
 */
package com.torlanix.category.productfilter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment
import listfilter.FilterParams
import listfilter.SalePageListFilterHost
import listfilter.SalePageFilterSource
import productfilter.FilterSource
import com.torlanix.productfilter.ProductFilterViewModel
import productfilter.FilterSourceProvider
import com.torlanix.R
import salepagedata.SalePageListParam
import app.theme.ThemeColorManager
import viewmodel.ViewModelDelegate

class SalePageBottomSheetDialogFragment : NyBottomSheetDialogFragment(), FilterSourceProvider {

    /**
     * Builds a new source on every read. requireParentFragment throws if this sheet has no parent
     * fragment.
     */
    override val filterSource: FilterSource
        get() {
            val parent = requireParentFragment()
            return if (parent is SalePageListFilterHost) {
                SalePageFilterSource(
                    attachedContext,
                    parent.provideFilterParams(),
                ) {
                    // The callback refetches with the host view model's current shop category,
                    // sort, hide-display flag and filter option. Changes the host makes before the
                    // callback runs are therefore included.
                    parent.provideSalePageListViewModel().run {
                        repository.fetchSalePageList(
                            context,
                            SalePageListParam(
                                shopCategoryId,
                                sortId,
                                false,
                                displayOption.isHide,
                                filterOption,
                                null
                            )
                        )
                    }
                }
            } else {
                // If the product filter fragment isn't the child fragment of
                // SalePageListFilterHost, there is
                // no need to pass a not empty filterParams.
                SalePageFilterSource(
                    attachedContext,
                    FilterParams()
                )
            }
        }

    /**
     * Created through ViewModelDelegate, with a factory lambda that builds a plain
     * ProductFilterViewModel.
     */
    private val productFilterViewModel by ViewModelDelegate(ProductFilterViewModel::class, this) {
        ProductFilterViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Saved for the filterSource getter, which passes it to every SalePageFilterSource it
        // builds.
        attachedContext = context
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.salepage_list_product_filter_fragment, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val productFilterFragment = ProductFilterFragment(null).also {
            // Caps the filter panel at three quarters of the screen height. For example, a
            // 2400-pixel-tall display gives a 1800-pixel maximum.
            it.maxHeightPx = (view.context.resources.displayMetrics.heightPixels * .75).toInt()
        }
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, productFilterFragment)
            .commitAllowingStateLoss()

        view.findViewById<TextView>(R.id.product_filter_close_icon).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.product_filter_confirm_button).apply {
            ThemeColorManager.getInstance().applyPrimaryButton(this)
            setOnClickListener {
                // The copy is taken first, so changeFilterState receives the state as it was when
                // the button was pressed.
                val state = productFilterViewModel.getStateCopy()
                productFilterViewModel.action {
                    changeFilterState(state, isConfirm = true)
                }
                // The sheet closes only after the confirm action has been sent to the view model.
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.product_filter_clear_filter_button).setOnClickListener {
            productFilterViewModel.action {
                // Unlike confirm, clearing keeps the sheet open so the user can choose new
                // filters.
                removeAllFilter()
            }
        }
    }

    /**
     * Set in onAttach. Reading filterSource before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var attachedContext: Context
}
