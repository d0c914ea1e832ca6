/*
 * Shows the user's traced sale pages in a RecyclerView backed by TraceSalePageAdapter and a
 * BrandSaleViewModel. Tapping a row opens its product page. Swiping a row removes it from the
 * adapter at once and then asks the view model to remove the trace. The same HotSaleDataHolder is
 * given to the view model's repository and is then filled with a TraceInfoProvider and a title.
 * onStart shows the progress bar and requests the trace list, onResume logs the screen and
 * refreshes, and onDestroyView drops the binding.
 */
package com.torlanix.trace

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.trace.pager.TraceListTabFragment
import a4.RouteBuilder
import app.analytics2.GaEventTracker
import app.salepage.decoration.SalePageItemDecoration
import brandsale.BrandSaleRepository
import brandsale.BrandSaleViewModel
import com.torlanix.R
import databinding.TraceSalepageListBinding
import hotsaledata.HotSaleDataHolder
import items.TraceItem
import traceinfo.TraceInfoProvider
import tracelist.SwipeToRemoveCallback
import com.torlanix.R as CommonR

class TraceSalePageListFragment : ActionBarFragment() {

    private var viewModel: BrandSaleViewModel? = null
    private var binding: TraceSalepageListBinding? = null

    private val traceInfo = HotSaleDataHolder()
    private lateinit var mAdapter: TraceSalePageAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TraceSalepageListBinding.inflate(inflater, container, false)
        ProgressDialog(activity)

        /* Adapter */
        val itemListener = object : TraceSalePageAdapter.ItemListener {
            override fun onItemClick(item: TraceItem?) {
                // salePageId is forced non-null, so a null item or id throws here instead of
                // navigating.
                RouteBuilder.productIdRoute(item?.salePageId!!, false).navigate(requireActivity(), null)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder?) {
                viewHolder?.let {
                    val swipePosition = it.adapterPosition
                    val action = getString(CommonR.string.ga_data_action_favorite_remove_trace_swipe)
                    // Read before removal, so the view model later gets the item that was swiped
                    // and not the one that moves into its place.
                    val itemToRemove = mAdapter.items[swipePosition]
                    // Snapshot of the list before removal, used by DiffUtil as the list before the
                    // change. Example: with 5 items and a swipe at position 2, the copy holds 5
                    // and items holds 4, so the diff yields a single removal at index 2.
                    val copy = ArrayList<TraceItem>()
                    copy.addAll(mAdapter.items)

                    mAdapter.items.removeAt(swipePosition)

                    val diff: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                        TraceSalePageAdapter.DiffCallback(mAdapter.items, copy)
                    )
                    diff.dispatchUpdatesTo(mAdapter)

                    // The remote removal runs in the view lifecycle scope only while started,
                    // after the row has already left the adapter.
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        viewModel?.removeTrace(true, itemToRemove, action)
                    }
                }
            }
        }

        val layoutManager = LinearLayoutManager(activity)

        /* Adapter */
        mAdapter = TraceSalePageAdapter(itemListener, this, this)

        binding!!.recyclerView.run {
            this.adapter = mAdapter
            this.layoutManager = layoutManager
        }

        /* Padding */
        with(binding!!.recyclerView) {
            setPadding(
                0,
                this.resources.getDimension(CommonR.dimen.xsmall_space).toInt(),
                0,
                0
            )
            addItemDecoration(SalePageItemDecoration())
            setBackgroundColor(requireContext().getColor(CommonR.color.cms_color_white))
        }

        // The swipe callback is given the adapter so that swipes on rows can reach the adapter.
        val itemTouchHelper = SwipeToRemoveCallback().apply { this.adapter = mAdapter }
        ItemTouchHelper(itemTouchHelper).apply { this.attachToRecyclerView(binding!!.recyclerView) }

        // BrandSaleRepository is passed as the factory, so the view model is created with
        // traceInfo and is scoped to this fragment.
        viewModel = ViewModelProvider(this, BrandSaleRepository(requireContext(), traceInfo))
            .get(BrandSaleViewModel::class.java)

        traceInfo.run {
            // traceInfo gets its provider and title after it has been passed to the repository, so
            // a repository that keeps the holder sees these values.
            this.provider = TraceInfoProvider()
            this.title = getString(CommonR.string.fa_wish_list)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view tree is not held after destruction; the binding!! uses in onStart
        // rely on onCreateView having run again first.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if ((parentFragment != null) && (parentFragment is TraceListTabFragment)) {
            // The title is set only when this list is nested inside TraceListTabFragment.
            showMessageRes(R.string.actionbar_title_favgood)
        }
        GaEventTracker.logViewScreen(
            getString(CommonR.string.fa_wish_list),
            null,
            null,
            false
        )
        // Asks the view model to refresh on each resume, after the screen view has been logged.
        viewModel?.refresh()
    }

    override fun onStart() {
        super.onStart()
        // The progress bar is shown here, and nothing in this class hides it.
        binding!!.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Loads the list once the view lifecycle reaches STARTED; repeated onStart calls each
            // launch a new request.
            viewModel?.getTraceList(true)
        }
        logDebug(getString(CommonR.string.ga_screen_name_my_fav))
    }
}
