/*
 * Shows one info-module detail (article, album or video) as a two-column grid with a basket
 * overlay, acting as the view that a presenter fills. onCreate injects the presenter and adapter,
 * reads the type and id from the arguments, and registers itself with the presenter. onResume asks
 * the presenter to load data when the adapter is empty. The presenter answers through showItems,
 * setupBasketAutoShow, showBasket, hideBasket and showOutdatedMessage. The items list is shared by
 * showItems, the basket scroll listener, getItems and the adapter.
 */
package com.torlanix.module.infomodule.ui.detail

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.AnalyticsTracker

import basket.BasketItem

import binding.ViewBinder

import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.module.infomodule.R
import com.torlanix.module.infomodule.ui.detail.ui.InfoBasketLayout

import detail.BasketAnimateListener
import detail.InfoModuleDetailView
import detail.InfoModulePresenter
import detail.ItemSpacingDecoration
import detail.PausableViewHolder
import detail.ShareCallback
import detail.SpanSizeLookup

import di.InfoModuleComponentHolder

import holder.AutoScrollViewHolder

import javax.inject.Inject

import kotlinx.coroutines.launch

import menu.MenuActionHelper
import menu.MenuActionType

import model.InfoModuleType

import share.ShareLinkBuilder

import util.NavigationUtils
import util.ToastUtils

/**
 * Because retainInstance is set, the same instance survives configuration changes, and it keeps
 * its items and detail state.
 */
class InfoModuleDetailFragmentV2 : ActionBarFragment(), InfoModuleDetailView {

    /**
     * Null until injection in onCreate, so every call goes through a safe call; bound with setView
     * in onCreate and released in onDestroy.
     */
    @JvmField
    @Inject
    var presenter: InfoModulePresenter? = null

    /**
     * The RecyclerView uses this adapter; the fragment gives it the items list, header and
     * analytics category, and asks it for positions with findViewHolderPosition.
     */
    @JvmField
    @Inject
    var adapter: InfoModuleDetailAdapter? = null

    /**
     * Assigned in onCreateView; the view bindings below get their root from it through their
     * lambdas.
     */
    private lateinit var rootView: View
    private val basketLayout: InfoBasketLayout? by ViewBinder.bind(R.id.info_detail_basket_layout) { rootView }
    private val recyclerView: RecyclerView? by ViewBinder.bind(R.id.infomodule_detail_recyclerview) { rootView }
    private val progressBar: ProgressBar by ViewBinder.bind(R.id.infomodule_detail_progressbar) { rootView }

    /**
     * Assigned in onCreateView; the basket scroll listener reads the last visible position from
     * it.
     */
    private lateinit var layoutManager: GridLayoutManager

    /**
     * Stays null when the argument is missing or matches no enum name; null skips analytics in
     * onStart and onResume.
     */
    private var infomoduleType: InfoModuleType?  = null
    private var detailId = DEFAULT_ZERO
    private var title: String? = null
    private var category: String? = null
    /**
     * One list instance that showItems appends to and the adapter receives; getItems returns it
     * directly.
     */
    private val items: ArrayList<BasketItem> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setView below, because the presenter field is null until injected.
        InfoModuleComponentHolder.infoModuleComponent.detailComponent().inject(this)

        retainInstance = true
        setHasOptionsMenu(true)

        val typeName = requireArguments().getString("infomoduleType")
        // Matching ignores case, so "VIDEO" or "video" both resolve to InfoModuleType.Video.
        infomoduleType = InfoModuleType.values().find {
            it.name.equals(typeName, true)
        }

        detailId = requireArguments().getInt("infomoduleDetailId", DEFAULT_ZERO)
        title = requireArguments().getString("com.torlanix.module.infomodule.ui.detail.title")

        presenter?.setView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The share callback is set only when the added item's action provider is a
        // ShareActionProvider; otherwise the safe cast yields null and nothing is wired.
        super.onCreateOptionsMenu(menu, inflater)
        (MenuActionHelper.addMenuItem(requireActivity(), menu, MenuActionType.Share).getActionProvider() as? ShareActionProvider)?.shareCallback =
            ShareCallback(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        rootView = inflater.inflate(R.layout.infomodule_detail_layout, container, false)

        title?.let { showMessage(it) }
        // two columns
        layoutManager = GridLayoutManager(activity, 2).apply {
            // The lookup receives the fragment and decides how many of the 2 spans each position
            // takes.
            spanSizeLookup = SpanSizeLookup(this@InfoModuleDetailFragmentV2)
        }
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        adapter?.headerItem = CouponTabItem(this)
        basketLayout?.setOnInfoBasketAnimateListener(BasketAnimateListener(this))

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.run {
            clearView()
            destroyView()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only children currently attached are reached; each holder that implements
        // PausableViewHolder is paused.
        recyclerView?.children?.forEach { view ->
            recyclerView?.getChildViewHolder(view)?.let {
                if (it is PausableViewHolder) {
                    it.onPause()
                }
            }
        }
        // handle banner scroll
        val holder = adapter?.findViewHolderPosition(3)?.takeIf { it >= 0 }?.let {
            // A negative position from the adapter means no match, so the lookup is skipped; a
            // holder not laid out yields null and nothing is stopped.
            recyclerView?.findViewHolderForLayoutPosition(it)
        } as? AutoScrollViewHolder
        // Stops auto-scroll only when the pager reports needScroll.
        holder?.viewPager?.takeIf { it.needScroll() }?.stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        // analytics
        when (infomoduleType) {
            // A page view is tracked on every resume with the title and the id as text, e.g.
            // detailId 42 becomes "42"; other or null types track nothing.
            InfoModuleType.Article -> {
                AnalyticsTracker.getInstance().trackPageView(
                    getString(R.string.fa_article_detail),
                    title,
                    detailId.toString()
                )
            }
            InfoModuleType.Album -> {
                AnalyticsTracker.getInstance().trackPageView(
                    getString(R.string.fa_album_detail),
                    title,
                    detailId.toString()
                )
            }
            InfoModuleType.Video -> {
                AnalyticsTracker.getInstance().trackPageView(
                    getString(R.string.fa_video_detail),
                    title,
                    detailId.toString()
                )
            }
            else -> {
            }
        }

        // Loading runs only while the adapter holds no items, so resuming after data arrived does
        // not reload; with a null adapter the comparison is false and nothing loads.
        if (adapter?.items?.size == 0) {
            // An ApiErrorException shows its own message; any other exception shows a generic
            // toast and is logged only when it has a message.
            try {
                presenter?.loadData(
                    infomoduleType = infomoduleType,
                    infoModuleDetailId = detailId,
                )
            } catch (apiErrorException: ApiErrorException) {
                Toast.makeText(requireContext(), apiErrorException.message, Toast.LENGTH_SHORT).show()
            } catch (ex: Exception) {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(R.string.data_error),
                    Toast.LENGTH_SHORT
                ).show()
                ex.message?.let { Log.e("InfoModuleDetailFragmentV2", it, ex) }
            }
        }

        recyclerView?.children?.forEach { view ->
            recyclerView?.getChildViewHolder(view)?.let {
                if (it is PausableViewHolder) {
                    it.onResume()
                }
            }
        }
        // handle banner scroll
        val holder = adapter?.findViewHolderPosition(3)?.takeIf { it >= 0 }?.let {
            recyclerView?.findViewHolderForLayoutPosition(it)
        } as? AutoScrollViewHolder
        holder?.viewPager?.takeIf { it.needScroll() }?.startAutoScroll()
        // Portrait is requested again on every resume.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStart() {
        super.onStart()
        // analytics
        when (infomoduleType) {
            // Sets the analytics category by type; for any other type the category keeps its
            // previous value, null at first, and that is what the adapter receives.
            InfoModuleType.Article -> {
                logDebug(getString(R.string.ga_infomodule_detail))
                category = getString(R.string.ga_data_category_favorite_infomodule_article)
                val fireAnalyticsTitle = getString(R.string.fa_article_detail)
            }
            InfoModuleType.Album -> {
                logDebug(getString(R.string.ga_infomodule_album_detail))
                category = getString(R.string.ga_data_category_favorite_infomodule_album)
                val fireAnalyticsTitle = getString(R.string.fa_album_detail)
            }
            InfoModuleType.Video -> {
                logDebug(getString(R.string.ga_infomodule_video_detail))
                category = getString(R.string.ga_data_category_favorite_infomodule_video)
                val fireAnalyticsTitle = getString(R.string.fa_video_detail)
            }
            else -> {
            }
        }
        adapter?.analyticsCategory = category
    }

    override fun showOutdatedMessage(message: String?) {
        // Falls back to the string resource when the presenter passes null, then navigates back.
        val defaultMessage = getString(R.string.infomodule_detail_outdateMessage)
        ToastUtils.showToast(context, message ?: defaultMessage)
        NavigationUtils.goBack(activity)
    }

    override fun hideBasket() {
        // INVISIBLE keeps the basket's layout space, unlike GONE.
        basketLayout?.visibility = View.INVISIBLE
    }

    override fun setupBasketAutoShow(basketItemList: ArrayList<BasketItem>) {
        // Runs on every scroll event and decides basket visibility from the item at the last
        // visible position.
        val recyclerViewScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The guard below is needed because this is negative when nothing is visible.
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItemPosition >= 0) {
                    val adapterViewType = items[lastVisibleItemPosition].getViewType()

                    // the basket hides while an item of view type 1 or 5 is visible
                    if (adapterViewType == 1 || adapterViewType == 5) {
                        // Animating only when visible and not already auto-hidden keeps repeated
                        // scroll events from replaying the hide animation.
                        if (basketLayout?.visibility == View.VISIBLE &&
                            basketLayout?.isAutoHidden() == false
                        ) {
                            basketLayout?.animateBasket(InfoBasketLayout.Name.AutoHide)
                        }
                    } else {
                        // With an empty basket list the basket stays hidden; otherwise it is shown
                        // and animated only when it is currently INVISIBLE, so an already visible
                        // basket is left alone.
                        if (basketItemList.isEmpty()) {
                            basketLayout?.visibility = View.INVISIBLE
                        } else {
                            if (basketLayout?.visibility == View.INVISIBLE) {
                                basketLayout?.visibility = View.VISIBLE
                                basketLayout?.animateBasket(InfoBasketLayout.Name.AutoShow)
                            }
                        }
                    }
                }
            }
        }
        // Each call to this method registers one more listener.
        recyclerView?.addOnScrollListener(recyclerViewScrollListener)
    }

    override fun showBasket() {
        basketLayout?.visibility = View.VISIBLE
    }

    override fun showItems(allList: ArrayList<BasketItem>, basketItemList: ArrayList<BasketItem>) {
        // Appends to the existing list rather than replacing it.
        items.addAll(allList)
        basketLayout?.setupListItemData(basketItemList)

        adapter?.items = items
        adapter?.notifyDataSetChanged()

        val itemSpacingDecoration = ItemSpacingDecoration()
        recyclerView?.let { rv ->
            for (i in rv.itemDecorationCount - 1 downTo 0) {
                if (rv.getItemDecorationAt(i) is ItemSpacingDecoration) {
                    rv.removeItemDecorationAt(i)
                }
            }
        }
        recyclerView?.addItemDecoration(itemSpacingDecoration)
        // The border position is set on the decoration after it is attached, using the position
        // the adapter reports for 5.
        adapter?.findViewHolderPosition(5)?.let {
            itemSpacingDecoration.afterBorderItemPosition = it
        }
        // The progress bar stays visible until the first items arrive here.
        progressBar.visibility = View.GONE
    }

    override fun getItems(): ArrayList<BasketItem> {
        return items
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled; a negative or null position from the
        // adapter ends the method early.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val holderPosition: Int? = adapter?.findViewHolderPosition(3)
            if (holderPosition == null || holderPosition < 0) {
                return
            }
            val holder: RecyclerView.ViewHolder? = recyclerView?.findViewHolderForLayoutPosition(holderPosition)
            (holder as? AutoScrollViewHolder)?.let { scrollHolder ->
                data?.let {
                    // Defaults to 0 when the extra is missing; e.g. a returned index of 2 moves
                    // the pager to page 2 with animation.
                    val startIndex = it.getIntExtra(
                        "resultExtraPageIndex",
                        0
                    )
                    scrollHolder.viewPager?.setCurrentItem(startIndex, true)
                }
                // Refreshes the list only when the auto-scroll holder was found.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onShare(shareTitle: Int, id: Int?, shareable: ShareLinkBuilder.Shareable) {
        val loadingDialog = LoadingDialogFragment()
        AnalyticsTracker.getInstance().trackEvent(
            getString(shareTitle),
            getString(R.string.ga_action_share),
            id!!.toString()
        )
        // The dialog is shown before the coroutine starts, and finally dismisses it whether share
        // completes, throws or is cancelled.
        loadingDialog.show(parentFragmentManager, "")

        // Being lifecycleScope, the share coroutine is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            try {
                shareable.share(requireActivity())
            } finally {
                // Allowing state loss lets the dismiss go through even if the fragment's state was
                // already saved.
                loadingDialog.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Fallback detail id used when the "infomoduleDetailId" argument is absent.
         */
        const val DEFAULT_ZERO: Int = 0
    }
}
