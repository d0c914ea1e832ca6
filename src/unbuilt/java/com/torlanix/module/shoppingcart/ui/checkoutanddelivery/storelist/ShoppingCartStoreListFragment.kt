/*
 * Shows a paged list of pickup stores for the current shop, filtered by a StoreListType taken from
 * the fragment arguments. onAttach reads the type, and onCreateView builds the RecyclerView and
 * adapter and registers an EndlessScrollListener with this fragment as its load-more target.
 * onResume loads the first page only when the adapter holds no items and replaces the list with
 * it. loadNextPage appends further pages, using the current item count as the offset. Every
 * request subscription goes into one DisposableBag, which onStop clears.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import a2.RxCompose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b5.ScrollListener

import bf.ShoppingCartStoreListAdapter

import c5.EndlessScrollListener

import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup

import df.ShoppingCartStoreItem

import he.LayoutIds
import he.ShoppingCartStringIds
import he.ShoppingCartViewIds

import io.reactivex.disposables.Disposable

import o2.ShopConfig

import pl.ApiProvider

import y3.DisposableBag
import y3.RankingSubscriberFactory

class ShoppingCartStoreListFragment : ActionBarFragment(), EndlessScrollListener.OnLoadMoreListener {

    /**
     * Collects the subscriptions of both the first-page and next-page requests; onStop calls clear
     * on it.
     */
    private val disposables = DisposableBag()
    private lateinit var mShoppingCartStoreListAdapter: ShoppingCartStoreListAdapter

    /**
     * Sent with every request as storeListType.value; stays All unless the arguments supply
     * another value.
     */
    private var storeListType = StoreListType.All

    /**
     * Offset is the number of items already loaded, so after a first page of 50 the next request
     * asks for 50 more starting at 50.
     */
    override fun loadNextPage() {
        val disposable =
            RxCompose.compose(
                ApiProvider.get().getShoppingCartLocationList(
                    ShopConfig.getShopId(),
                    mShoppingCartStoreListAdapter.items.size,
                    50,
                    "",
                    storeListType.value
                ),
                "compose(...)"
            )
                .subscribeWith(
                    RankingSubscriberFactory.create { result: LocationListForPickup? ->
                        val stores = mutableListOf<ShoppingCartStoreItem>()
                        // Stores are taken only when returnCode equals "API0001"; a null result or
                        // any other code appends nothing, though the adapter is still notified.
                        if (result?.returnCode == "API0001") {
                            result.locationListForPickUpData?.locationLists?.forEach { store ->
                                stores.add(ShoppingCartStoreItem(store))
                            }
                        }
                        mShoppingCartStoreListAdapter.items.addAll(stores)
                        mShoppingCartStoreListAdapter.notifyDataSetChanged()
                    }
                )
        disposables.add(disposable as Disposable)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showMessageRes(ShoppingCartStringIds.shoppingcart_store_list)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both missing arguments and a missing or non-StoreListType value fall back to All.
        storeListType = arguments?.run {
            (getSerializable(PARAM_STORE_LIST_TYPE) as? StoreListType) ?: StoreListType.All
        } ?: StoreListType.All
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(LayoutIds.shoppingcart_storelist, null)
        mProgressBar = rootView.findViewById(ShoppingCartViewIds.shoppingcart_storelist_progressbar)
        mRecyclerview = rootView.findViewById(ShoppingCartViewIds.shoppingcart_storelist_recyclerview)
        mRecyclerview.layoutManager = LinearLayoutManager(context)
        mShoppingCartStoreListAdapter = ShoppingCartStoreListAdapter()
        mRecyclerview.adapter = mShoppingCartStoreListAdapter
        // This fragment is passed as the OnLoadMoreListener, which is how loadNextPage is reached.
        mRecyclerview.addOnScrollListener(ScrollListener(EndlessScrollListener(this, null)))
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // A list that already has items is kept as is when the fragment resumes; an empty first
        // response, however, triggers a fresh request on every resume.
        if (mShoppingCartStoreListAdapter.items.size == 0) {
            mProgressBar.visibility = View.VISIBLE
            val disposable =
                RxCompose.compose(
                    ApiProvider.get().getShoppingCartLocationList(ShopConfig.getShopId(), 0, 50, "", storeListType.value),
                    "compose(...)"
                )
                    .subscribeWith(
                        RankingSubscriberFactory.create { result: LocationListForPickup? ->
                            mProgressBar.visibility = View.GONE
                            val stores = mutableListOf<ShoppingCartStoreItem>()
                            if (result?.returnCode == "API0001") {
                                result.locationListForPickUpData?.locationLists?.forEach { store ->
                                    stores.add(ShoppingCartStoreItem(store))
                                }
                            }
                            // Replaces the adapter's list rather than appending, unlike
                            // loadNextPage, so the first page always starts from offset 0.
                            mShoppingCartStoreListAdapter.items = stores
                            mShoppingCartStoreListAdapter.notifyDataSetChanged()
                        }
                    )
            disposables.add(disposable as Disposable)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing here ties the requests' lifetime to the started state; onResume may start a new
        // first-page request afterwards.
        disposables.clear()
    }

    /**
     * Both views are assigned in onCreateView, which runs before onResume reads them.
     */
    private lateinit var mRecyclerview: RecyclerView
    private lateinit var mProgressBar: ProgressBar

    companion object {
        /**
         * Argument key under which the StoreListType is stored as a Serializable.
         */
        private const val PARAM_STORE_LIST_TYPE = "ShoppingCartStoreListFragment.StoreListType"
    }
}
