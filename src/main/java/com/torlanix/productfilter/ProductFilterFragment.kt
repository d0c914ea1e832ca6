/*
 * Shows a list of filter options from ProductFilterViewModel in a height-capped RecyclerView
 * inside a parent fragment. The view model's factory takes its source from the parent fragment.
 * onViewCreated binds the adapter and the progress bar to the view model's LiveData and then
 * requests the filter data. Set maxHeightPx before the view is created, because it is read only at
 * that point.
 */
package com.torlanix.productfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.R
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import filter.FilterOptionClickListener
import filter.ParentDependency
import productfilter.FilterSourceProvider
import filter.ProgressBarBinder
import filteradapter.AdapterBinder
import filteradapter.FilterOptionAdapter
import sheet.getSheetLayoutAnimator

class ProductFilterFragment(private val label: String? = null) : Fragment() {

    // The factory takes its dependency from the parent fragment when it implements ParentFragment
    private val viewModel by viewModels<ProductFilterViewModel> {
        // requireParentFragment throws if this fragment has no parent, and a parent that is not a
        // FilterSourceProvider passes a null source.
        ParentDependency(
            (requireParentFragment() as? FilterSourceProvider)?.filterSource
        )
    }


    /**
     * Read only in onViewCreated, so changing it after the view exists has no effect until the
     * view is recreated.
     */
    var maxHeightPx: Int = -1


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.product_filter_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val productFilterRecycleView =
            view.findViewById<MaxHeightRecyclerView>(R.id.product_filter_recycler_view)
        productFilterRecycleView.setMaxHeightPx(maxHeightPx)
        val adapter = FilterOptionAdapter(FilterOptionClickListener(view, this))
        productFilterRecycleView.adapter = adapter
        productFilterRecycleView.layoutManager = LinearLayoutManager(view.context)
        // RecyclerView's default item animations are turned off, and list updates reach the
        // adapter through AdapterBinder together with the sheet layout animator.
        productFilterRecycleView.itemAnimator = null
        viewModel.wrappers.observe(viewLifecycleOwner, AdapterBinder(adapter, getSheetLayoutAnimator(view)))

        view
            .findViewById<ProgressBar>(R.id.product_filter_progressbar)
            .also { progressBar ->
                viewModel.isLoading.observe(viewLifecycleOwner, ProgressBarBinder(progressBar))
            }
        viewModel.getProductFilterViewData(true)
    }
}
