/*
 * Shows a CMS-driven custom page inside a pull-to-refresh layout. `Factory` packs the page hash
 * code and flags into arguments, and `onCreate` reads them back. `onCreateView` builds a `CmsView`
 * for that hash code and registers this fragment as its refresh and page listener. Later lifecycle
 * callbacks forward refresh, resume and stop to the same `CmsView`, so they rely on `onCreateView`
 * having run first. Standalone instances add a share menu item and show a turn-back dialog with
 * the given message; instances nested in a parent fragment do neither and show a fixed dialog
 * instead.
 */
package com.torlanix.cms

import res.LayoutRes
import res.StringRes2

import cmsview.CmsRefreshListener
import cmsview.CmsView
import cmsview.DialogOkListener
import cmsview.PageType
import cmsview.RefreshListener
import cmsview.ScrollToTopListener2
import cmsview.ShareListener
import cmsview.TurnBackDialogListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle

import cmsdata.CmsDataStore

import menuaction.MenuActionHelper
import menuaction.MenuActionType

import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3

import dialog.DialogHelper

import databinding.CustomPageBinding

import custompage.CustomPageListener

class CustomPageFragment : PullToRefreshFragmentV3(),
    CmsRefreshListener,
    RefreshListener,
    CustomPageListener {
    private lateinit var binding: CustomPageBinding

    private var pageHashCode: String? = null
    private var shouldHideFloatingToolbox = false
    private var shouldSetActionBarTitle = false

    /**
     * Assigned only in `onCreateView`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var mCmsView: CmsView
        private set

    private var title: String? = null
    private var description: String? = null

    object Factory {
        @JvmStatic
        fun newInstance(
            pageHashCode: String?,
            shouldHideFloatingToolbox: Boolean
        ): CustomPageFragment {
            val customPageFragment = CustomPageFragment()
            val bundle = Bundle()
            bundle.putString("CustomPageHashCode", pageHashCode)
            bundle.putBoolean("CustomPageShouldHideFloatingToolbox", shouldHideFloatingToolbox)
            // Always false here, so pages built through this factory never show titles passed to
            // `setTitle`.
            bundle.putBoolean("CustomPageShouldSetActionBarTitle", false)
            customPageFragment.arguments = bundle
            return customPageFragment
        }
    }

    override fun showTurnBackDialog(message: String) {
        // Nested pages ignore `message` and show a fixed text with an OK button; standalone pages
        // show `message` with the turn-back button.
        if (parentFragment != null) {
            DialogHelper.show(
                context,
                null,
                getString(StringRes2.hiddenpage_turn_back_dialog_message),
                getString(StringRes2.ok),
                DialogOkListener(),
                null,
                null,
                false
            )
        } else {
            DialogHelper.show(
                context,
                null,
                message,
                getString(StringRes2.hiddenpage_turn_back_dialog_button),
                TurnBackDialogListener(this, 0),
                null,
                null,
                false
            )
        }
    }

    fun hideTopButton() {
        binding.invisibleSalePageTopBtn.visibility = View.GONE
    }

    override fun hideFloatingToolbox() {
        binding.floatingToolbox.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a top-level page contributes the share menu item.
        if (parentFragment == null) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Fields are read only when the hash code key exists; otherwise they keep their defaults
        // (null hash code, toolbox shown, no title). The true default for the title flag applies
        // only when the hash code is present but the flag key is not.
        if (args != null && args.containsKey("CustomPageHashCode")) {
            pageHashCode = args.getString("CustomPageHashCode")
            shouldHideFloatingToolbox =
                args.getBoolean("CustomPageShouldHideFloatingToolbox", false)
            shouldSetActionBarTitle =
                args.getBoolean(
                    "CustomPageShouldSetActionBarTitle",
                    true
                )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val activity = requireActivity()
        // The cast fails with `ClassCastException` if the added item's action provider is not a
        // `ShareActionProvider`.
        val shareActionProvider =
            MenuActionHelper.addMenuItem(activity, menu, MenuActionType.Share).actionProvider
                    as ShareActionProvider
        shareActionProvider.setListener(ShareListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val refreshLayout = createRefreshLayout(inflater, container)
        // Inflated without attaching so it can be added to the refresh layout explicitly below.
        val view = inflater.inflate(LayoutRes.invisible_sale_page, refreshLayout, false)
        refreshLayout.addView(view)

        val holder = CustomPageBinding.bind(view)
        binding = holder

        binding.invisibleSalePageTopBtn.setOnClickListener(ScrollToTopListener2(this))

        val cmsView = view.let {
            CmsView(
                requireContext(),
                PageType.CustomPage,
                pageHashCode,
                CmsDataStore(requireContext()),
                this,
                this
            )
        }
        cmsView.onCmsViewRefreshedListener = this
        cmsView.customPageListener = this
        // `-1` is `MATCH_PARENT`, so the CMS view fills the container in both directions.
        holder.container.addView(cmsView, LinearLayout.LayoutParams(-1, -1))
        this.mCmsView = cmsView

        setupSwipeRefresh()
        return refreshLayout
    }

    override fun onRefresh() {
        mCmsView.refresh()
    }

    override fun onResume() {
        super.onResume()
        mCmsView.resume()
    }

    override fun onStop() {
        super.onStop()
        // Each `CmsView` observer receives `ON_STOP` before the presenter is cleaned up and any
        // running timer is cancelled.
        val event = Lifecycle.Event.ON_STOP
        for (observer in mCmsView.observers) {
            observer.onLifecycleEvent(event)
        }
        mCmsView.cmsPresenter.cleanUp()
        mCmsView.timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after `onCreateView`, so `binding` is already set; visibility is set explicitly
        // both ways.
        if (shouldHideFloatingToolbox) {
            hideFloatingToolbox()
        } else {
            binding.floatingToolbox.visibility = View.VISIBLE
        }
    }

    override fun setDescription(desc: String) {
        // Only stored; nothing in this class reads it.
        description = desc
    }

    override fun setTitle(title: String) {
        // When the flag is off the title is neither stored nor shown.
        if (shouldSetActionBarTitle) {
            this.title = title
            showMessage(title)
        }
    }
}
