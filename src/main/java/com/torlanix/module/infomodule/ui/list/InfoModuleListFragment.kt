/*
 * Lists info modules of one type with endless paging. onCreate builds the presenter and adapter
 * once per fragment instance, and reads the type and the action bar title from the arguments.
 * onCreateView wires the list and registers the fragment as the presenter's view. onResume logs a
 * screen view that depends on the type, and loads the first page when nothing is loaded yet. Later
 * pages come through loadNextPage when scrolling reaches the end.
 */
package com.torlanix.module.infomodule.ui.list

import modules.ListModule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b5.ScrollListener

import c5.EndlessScrollListener

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.views.TorlanixEmptyView

import app.analytics.AnalyticsFacade

import dagger.internal.DoubleCheck

import infolist.InfoModuleListView
import infolist.InfoModuleListPresenter
import infolist.ListAdapterListener

import infolistdi.AdapterFactory
import infolistdi.ListFactory
import infolistdi.PresenterFactory

import infoadapter.InfoModuleAdapter
import infoadapter.InfoModuleItemDecoration

import com.torlanix.graphql.api.type.InfoModuleType

import model.InfoModule


import di.InfoModuleComponentHolder

import com.torlanix.R

import x4.DimensionUtils

open class InfoModuleListFragment : RetrofitActionBarFragment(), InfoModuleListView, EndlessScrollListener.OnLoadMoreListener {

    companion object {
        /**
         * Offset of the first page, used by onResume.
         */
        const val DEFAULT_INT = 0
    }

    lateinit var recyclerView: RecyclerView

    lateinit var emptyView: TorlanixEmptyView

    lateinit var presenter: InfoModuleListPresenter

    lateinit var adapter: InfoModuleAdapter

    var infoModules: MutableList<InfoModule> = mutableListOf()

    /**
     * Stays null when the argument is absent. No analytics are logged in that case, and null is
     * passed on to the presenter.
     */
    var type: String? = null

    var actionBarTitle: String? = null

    final override fun loadNextPage() {
        // The offset is the number of items already loaded: with 20 items shown, the request
        // starts at 20. The last argument is true here and false for the first load in onResume.
        presenter.onLoadData(adapter.infoModules.size, type, true)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the presenter and the adapter from the info module component
        InfoModuleComponentHolder.infoModuleComponent.let {
            val presenterFactoryB = ListModule()
            presenter =
                DoubleCheck.provider(
                    PresenterFactory(
                        presenterFactoryB,
                        ListFactory(presenterFactoryB).let { factoryA ->
                            DoubleCheck.provider(factoryA)
                        }
                    )
                ).get()

            adapter = DoubleCheck.provider(
                AdapterFactory(presenterFactoryB)
            ).get()
        }
        (arguments ?: Bundle()).let {
            type = it.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type")
            actionBarTitle = it.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle")
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With attachToRoot false, the inflated layout itself is returned, and the container
        // attaches it.
        return inflater.inflate(R.layout.infomodule_list_main, container, false).apply {
            this@InfoModuleListFragment.recyclerView = findViewById<View>(R.id.info_module_recyclerview) as RecyclerView
            this@InfoModuleListFragment.emptyView = findViewById<View>(R.id.info_module_empty_img) as TorlanixEmptyView
            // The first load happens only in onResume, which runs after this, so the view is
            // already set when results arrive.
            presenter.view = this@InfoModuleListFragment
            if (parentFragment == null) {
                // Only a standalone screen shows the title, and a null title becomes an empty
                // string.
                showMessage(actionBarTitle ?: "")
            }
            val layoutManager = LinearLayoutManager(this@InfoModuleListFragment.context)
            recyclerView.layoutManager = layoutManager
            // setOnScrollListener replaces any listener set before. This fragment is passed to
            // EndlessScrollListener as its OnLoadMoreListener, and its loadNextPage fetches the
            // following page.
            recyclerView.setOnScrollListener(ScrollListener(EndlessScrollListener(this@InfoModuleListFragment, null)))
            val topItemOffset = DimensionUtils.toPixel(R.dimen.middle_margin_top)
            recyclerView.addItemDecoration(InfoModuleItemDecoration(topItemOffset))
            recyclerView.adapter = adapter
            adapter.listener = ListAdapterListener(this@InfoModuleListFragment)
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Runs once per fragment instance, matching the single creation in onCreate.
        presenter.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        // Matching against the enum names ignores case, so "article" matches Article. Any other
        // type logs no screen view.
        type?.let {
            when {
                it.equals(InfoModuleType.Article.name, true) -> {
                    AnalyticsFacade.getInstance().logScreenView(getString(R.string.fa_article), null, null)
                }
                it.equals(InfoModuleType.Album.name, true) -> {
                    AnalyticsFacade.getInstance().logScreenView(getString(R.string.fa_album), null, null)
                }
                it.equals(InfoModuleType.Video.name, true) -> {
                    AnalyticsFacade.getInstance().logScreenView(getString(R.string.fa_video), null, null)
                }
            }
        }

        // The adapter lives as long as the fragment, so its items survive view recreation. The
        // first page is loaded only while the list is still empty, which keeps a return to this
        // screen from loading again.
        if (adapter.infoModules.isEmpty()) {
            presenter.onLoadData(DEFAULT_INT, type, false)
        }
    }

    final override fun onStart() {
        super.onStart()
        // The debug screen name is logged only when the fragment is not embedded, with the same
        // case-insensitive matching by type.
        if (parentFragment == null) {
            type?.let {
                when {
                    it.equals(InfoModuleType.Article.name, true) -> {
                        logDebug(getString(R.string.ga_infomodule_detail))
                    }
                    it.equals(InfoModuleType.Album.name, true) -> {
                        logDebug(getString(R.string.ga_infomodule_album_detail))
                    }
                    it.equals(InfoModuleType.Video.name, true) -> {
                        logDebug(getString(R.string.ga_infomodule_video_detail))
                    }
                }
            }
        }
    }
}
