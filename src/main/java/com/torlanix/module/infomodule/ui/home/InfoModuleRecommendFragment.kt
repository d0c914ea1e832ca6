/*
 * Shows recommended info modules in a pull-to-refresh list, either on its own screen or embedded
 * in a parent fragment. onCreateView builds the presenter and adapter, inflates the layout into
 * the refresh layout, and registers the fragment as the presenter's view. It then sets up the
 * list, which starts the first load. The presenter answers through showInfoModules or
 * showEmptyView, and a pull-to-refresh reloads through onRefresh. Whether parentFragment is null
 * decides the title, the top spacing of the list and whether a screen view is logged.
 */
package com.torlanix.module.infomodule.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b5.ScrollListener

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NySwipeRefreshLayout
import com.torlanix.views.TorlanixEmptyView

import dagger.internal.DoubleCheck

import recommend.InfoModuleRecommendView
import recommend.InfoModuleRecommendPresenter

import recommenddi.AdapterFactory
import recommenddi.InfoModuleRecommendModule
import recommenddi.PresenterFactory
import recommenddi.PresenterFactoryB

import app.analytics.AnalyticsFacade

import di.InfoModuleComponentHolder

import infoadapter.InfoModuleAdapter
import infoadapter.InfoModuleItemDecoration

import model.InfoModule


import o2.ShopConfig

import app.util.LocaleManager

import com.torlanix.R

import x4.DimensionUtils

class InfoModuleRecommendFragment : PullToRefreshFragmentV3(), InfoModuleRecommendView {

    lateinit var recyclerView: RecyclerView

    lateinit var emptyView: TorlanixEmptyView

    lateinit var presenter: InfoModuleRecommendPresenter

    lateinit var adapter: InfoModuleAdapter

    /**
     * Replaces the whole list and redraws every row, and undoes showEmptyView by hiding the empty
     * view and showing the list again.
     */
    override fun showInfoModules(infoModules: List<InfoModule>) {
        emptyView.hide()
        recyclerView.visibility = View.VISIBLE
        adapter.infoModules = infoModules
        adapter.notifyDataSetChanged()
    }

    fun getTitle(): String {
        // The configured name is used only when embedded. onActivityCreated calls this only when
        // parentFragment is null, so there it always returns the string resource.
        return if (parentFragment != null && getInfoModuleDisplayName(requireContext()).isNotEmpty()) {
            getInfoModuleDisplayName(requireContext())
        } else {
            getString(R.string.infomodule_recommandation)
        }
    }

    // Display name configured for the info module in the current language, else its default name, else empty.
    private fun getInfoModuleDisplayName(context: Context): String {
        val displayNames = ShopConfig.getModuleDisplayNames()["InfoModule"]
        val languageKey = LocaleManager.getSelectedLanguage(context)
        if (displayNames == null) {
            return ""
        }
        // A missing or blank entry for the selected language falls back to "defaultDisplayName".
        // For example, if the language key maps to " ", the default name is used. If neither entry
        // exists, the result is an empty string, and getTitle then uses the string resource.
        val displayName = if (!displayNames[languageKey].isNullOrBlank()) {
            displayNames[languageKey]
        } else {
            displayNames["defaultDisplayName"]
        }
        return displayName ?: ""
    }

    private fun initRecyclerView() {
        // A standalone screen and an embedded one get different top spacing before the first item.
        val topItemOffset = if (parentFragment == null) {
            DimensionUtils.toPixel(R.dimen.middle_margin_top)
        } else {
            DimensionUtils.toPixel(R.dimen.shop_home_top_margin)
        }
        recyclerView.addItemDecoration(InfoModuleItemDecoration(topItemOffset))
        val manager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        adapter.listener = AdapterListener(this)
        // The first load passes false, while onRefresh passes true. The presenter must already
        // have its view, which onCreateView sets just before calling this method.
        presenter.onLoadData(false)
    }

    override fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (parentFragment == null) {
            showMessage(getTitle())
        }
        recyclerView.addOnScrollListener(ScrollListener(null))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Builds the presenter and the adapter from the info module component
        InfoModuleComponentHolder.infoModuleComponent.let {
            val presenterFactoryB = InfoModuleRecommendModule()
            // The view can be created again while this fragment instance lives on, for example
            // when it comes back from the back stack. The old presenter is destroyed before it is
            // replaced, so it is not left running with no owner.
            if (::presenter.isInitialized) {
                presenter.onDestroy()
            }
            // A new provider chain is built on each call and get() is called once, so each
            // onCreateView gets a new presenter and adapter.
            presenter = DoubleCheck.provider(
                PresenterFactoryB(
                    presenterFactoryB,
                    PresenterFactory(presenterFactoryB).let { factoryA ->
                        DoubleCheck.provider(factoryA)
                    }
                )
            ).get()

            adapter = DoubleCheck.provider(
                AdapterFactory(presenterFactoryB)
            ).get()
        }
        // With a non-null root and attachToRoot true, inflate returns the root rather than the
        // inflated layout. The receiver of apply is therefore the layout from createRefreshLayout,
        // which is why it can be cast to NySwipeRefreshLayout.
        return inflater.inflate(
            R.layout.infomodule_recommandation_layout,
            createRefreshLayout(inflater, container),
            true
        ).apply {
            setupSwipeRefresh()
            emptyView = findViewById<View>(R.id.infomodule_recommandation_empty_img) as TorlanixEmptyView
            recyclerView = findViewById<View>(R.id.infomodule_recommandation_recyclerview) as RecyclerView
            (this as NySwipeRefreshLayout).setScrollableChild(recyclerView)
            // This must come before initRecyclerView, because that call starts a load whose
            // results are delivered through the view.
            presenter.view = this@InfoModuleRecommendFragment
            initRecyclerView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter built in the most recent onCreateView.
        presenter.onDestroy()
    }

    override fun onRefresh() {
        presenter.onLoadData(true)
    }

    override fun onResume() {
        super.onResume()
        if (parentFragment == null) {
            AnalyticsFacade.getInstance().logScreenView(getString(R.string.fa_info_module), null, null)
        }
    }

    override fun onStart() {
        super.onStart()
        logDebug(getString(R.string.ga_screen_name_infomodule_recommandation))
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
