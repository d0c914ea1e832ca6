/*
 * Hosts a recycler list of promotion items whose setup is deferred to the first onResume after
 * each view is created. initialized records that setup and onDestroyView clears it, so a recreated
 * view is wired again, while later resumes of the same view only refresh the adapter. The adapter
 * is also refreshed whenever the product hub reports a collection change while the view exists.
 * Loading more items is handed to the parent fragment when it listens for that.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import c5.EndlessScrollListener as NewLoadMoreScrollListener

import b5.ScrollListener

import hotsaleui.RankingObserverAdapter as LiveDataObserver
import ce.SalePageSpanSizeLookup

import com.torlanix.product.ProductLiveDataHub

import promotion.engine.model.PromotionItem

import com.torlanix.R

import ud.SpacingDecoration

class PromoteSalePageListFragment : Fragment() {

    companion object {
        private const val defaultValue = "PromoteSalePageListFragment.TagId"
    }

    lateinit var rootView: View

    var initialized = false //is recyclerView set up
    var visible = false //is fragment visible
    /**
     * The lookup runs on each access. It must not run before onCreateView assigns rootView.
     */
    private val recyclerViewLazy: RecyclerView
        get() = rootView.findViewById<RecyclerView>(R.id.promote_engine_sale_page_recycler_view)
    /**
     * One decoration instance is reused: it is added to each new RecyclerView in the first
     * onResume after that view is created.
     */
    private val itemDecoration = SpacingDecoration()
    val adapter = PromoteSalePageAdapter()
    val dataList = arrayListOf<PromotionItem<*>>()
    var endlessScrollListener: NewLoadMoreScrollListener? = null
    val isViewReady get() = initialized
    var tagId = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment as? NewLoadMoreScrollListener.OnLoadMoreListener)?.also {
            // This is created only when the parent fragment listens for load-more; otherwise it
            // stays null and is passed as null to the scroll listener in onResume.
            endlessScrollListener = NewLoadMoreScrollListener(it, null)
        }

        // Missing arguments or a missing tag give an empty tagId.
        tagId = arguments?.getString(defaultValue, "") ?: ""
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.promotion_engine_salepage_fragment, null)

        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed.
        ProductLiveDataHub.collectionChanged.observe(viewLifecycleOwner,
            LiveDataObserver<Int> { adapter.notifyDataSetChanged() })

        return rootView
    }

    override fun onPause() {
        super.onPause()

        visible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        initialized = false
    }

    override fun onResume() {
        super.onResume()

        if (!initialized) {
            initialized = true
            getRecyclerView().itemAnimator = DefaultItemAnimator().apply {
                changeDuration = 300
            }
            val layoutManager = SetAdapterLayoutManager(context, 2).apply {
                spanSizeLookup = SalePageSpanSizeLookup(this@PromoteSalePageListFragment)
            }
            getRecyclerView().addItemDecoration(itemDecoration)
            getRecyclerView().layoutManager = layoutManager
            getRecyclerView().adapter = adapter
            adapter.setData(dataList)
            getRecyclerView().addOnScrollListener(ScrollListener(endlessScrollListener))
        } else {
            adapter.notifyDataSetChanged()
        }

        visible = true
    }

    fun getRecyclerView(): RecyclerView {
        return recyclerViewLazy
    }
}
