/*
 * Builds the search page: a themed toolbar and SearchView above a list of history, suggestion and
 * hot-keyword rows backed by a shared SearchViewModel. onCreateView wires the views, subscribes
 * the adapter to the view model's item list and starts the hot-keyword load. onAttach subscribes
 * to loading and scroll events, which write to views that only exist after onCreateView. Row taps
 * and hot-keyword taps all end in submitSearch, which may record the keyword in the history store
 * and then opens the search result route with the shipping type taken from the fragment arguments.
 */
package com.torlanix.search

import analytics.SearchAnalytics
import android.app.Application
import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appbase.ActivityHelper
import appbase.AppContextHolder
import appbase.DrawableRes2
import appbase.IdRes2
import appbase.LayoutRes
import appbase.StringRes2
import appcore.AppCore
import baseres.ColorRes
import baseres.StringRes
import brandsale.BrandSaleViewModel
import brandsale.BrandSaleViewModelFactory
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import navigation.RouteFactory
import searchitem.SearchItemWrapper
import searchpage.SearchHistoryStore
import searchpage.SearchLocalDataSource
import searchpage.SearchQueryTextListener
import searchpage.SearchRemoteDataSource
import searchpage.SearchRepository
import searchpage.SearchViewModel
import com.torlanix.search.SearchViewModelFactory
import settings.AppSettings
import theme.DrawableUtils
import theme.ThemeKeys
import theme.ThemeManager
import tracking.TrackingParams
import viewutils.ViewHelper

@StabilityInferred(parameters = 0)
class SearchPageFragment : RetrofitActionBarFragment() {

    /**
     * These three views are assigned in onCreateView, so any access before the view is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SearchPageAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar

    /**
     * loadSuggestions in onResume runs only while this equals activeSuggestState (1); onCreateView
     * resets it to 0.
     */
    var suggestState = 0
    val activeSuggestState = 1
    val suggestStrings = arrayListOf<String>()

    /**
     * A single store instance is created on first use and is shared by the view model factory and
     * submitSearch.
     */
    val historyStoreLazy = lazy { SearchHistoryStore(requireContext()) }

    val appSettingsLazy = lazy { AppSettings(requireContext()) }

    /**
     * The view model is scoped to the activity; the factory lambda runs only when no instance
     * exists yet, and it needs an attached context.
     */
    val searchViewModel: SearchViewModel by activityViewModels {
        val application = context?.applicationContext as Application
        SearchViewModelFactory(
            application,
            SearchRepository(
                analyticsTracker,
                SearchRemoteDataSource(requireContext()),
                SearchLocalDataSource(requireContext()),
                appSettingsLazy.value
            ),
            historyStoreLazy.value
        )
    }

    val suggestViewModel: BrandSaleViewModel by viewModels {
        BrandSaleViewModelFactory(requireContext(), analyticsTracker)
    }

    /**
     * Declared after the delegates that use it, which still works because their factory lambdas
     * run on first access, after construction has finished.
     */
    val analyticsTracker = SearchAnalytics()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This observer is tied to the fragment lifecycle, not the view lifecycle, so it keeps
        // running between view recreations and relies on progressBar and recyclerView already
        // being set.
        searchViewModel.uiEvent.observe(this, Observer {
            when (it) {
                is SearchUiEvent.Loading -> {
                    if (it.isLoading) {
                        progressBar.visibility = View.VISIBLE
                    } else {
                        progressBar.visibility = View.GONE
                    }
                }
                is SearchUiEvent.ScrollToPosition -> {
                    recyclerView.smoothScrollToPosition(it.position)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(LayoutRes.search_layout, container, false)!!
        (activity as? SearchPageActivity)?.let {
            val toolbar = it.toolbar2
            toolbar?.visibility = View.GONE
        }

        val mToolbar = rootView.findViewById<Toolbar>(IdRes2.activity_main_toolbar)
        mToolbar.navigationIcon = DrawableUtils.createIconDrawable(
            context = mToolbar.context,
            drawableId = StringRes.icon_hamburger,
            color = ThemeManager.getInstance()
                .resolveColor(ThemeKeys.getDefaultColor(), ColorRes.default_sub_theme_color)
        )
        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        tintOverflowIcon(mToolbar)

        showMessageRes(StringRes2.search_page_title)

        val searchView: SearchView = rootView.findViewById(IdRes2.searchView)
        // Expanding the SearchView and keeping it expanded shows the text field at once instead of
        // a search icon.
        searchView.isIconified = false
        searchView.isIconifiedByDefault = false

        // Hint
        if (appSettingsLazy.value.isPartNumberSearchEnabled()) {
            // When part-number search is on, the part-number name from settings is formatted into
            // the hint text.
            searchView.queryHint = getString(
                StringRes2.search_placeholder_with_part_number,
                appSettingsLazy.value.partNumberName
            )
        } else {
            searchView.queryHint = getString(StringRes.action_search_product)
        }

        // 關閉voice_search按鈕
        ViewHelper.hideViewById(searchView, R.id.search_voice_btn)

        // The close button is hidden as well, so the query can only be cleared by editing the
        // text.
        ViewHelper.hideViewById(searchView, R.id.search_close_btn)

        // hide search icon in searchView
        ViewHelper.hideViewById(searchView, R.id.search_mag_icon)

        // hide button in searchView
        ViewHelper.hideViewById(searchView, R.id.search_button)

        // set background theme
        val plate = searchView.findViewById<View>(R.id.search_plate)
        // The plate and submit-area backgrounds get the same resolved theme color as the
        // navigation icon.
        DrawableCompat.setTint(DrawableCompat.wrap(plate.background), ThemeManager.getInstance()
            .resolveColor(ThemeKeys.getDefaultColor(), ColorRes.default_sub_theme_color))
        val submitArea = searchView.findViewById<View>(R.id.submit_area)
        DrawableCompat.setTint(DrawableCompat.wrap(submitArea.background), ThemeManager.getInstance()
            .resolveColor(ThemeKeys.getDefaultColor(), ColorRes.default_sub_theme_color))

        // set icon color
        try {
            // The hint icon is only reachable through a private field, so it is read by
            // reflection; any failure, such as a missing field or a failed cast, is swallowed and
            // the icon keeps its default color.
            val magField = searchView.javaClass.getDeclaredField("mSearchHintIcon")
            magField.isAccessible = true
            val mag = magField.get(searchView) as Drawable
            DrawableCompat.setTint(
                DrawableCompat.wrap(mag),
                ThemeManager.getInstance().resolveColor(ThemeKeys.getDefaultColor(), ColorRes.default_sub_theme_color)
            )
        } catch (ignored: Exception) { }

        // set cursor color
        try {
            // If the drawable cannot be loaded, the `!!` throws and the catch below leaves the
            // default cursor in place.
            val drawable = ResourcesCompat.getDrawable(
                searchView.resources, DrawableRes2.cursor, searchView.context.theme
            )
            DrawableCompat.setTint(
                drawable!!, ThemeManager.getInstance().resolveColor(
                    AppContextHolder.appContext.resources.getColor(ColorRes.color_cursor),
                    ColorRes.default_sub_theme_color
                )
            )
            // From API 29 the tinted drawable is set through the public setter, and the text view
            // id is looked up by name in the app package.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val searchTextView = searchView.findViewById<AutoCompleteTextView>(
                    searchView
                        .resources
                        .getIdentifier("search_src_text", "id", searchView.context.packageName)
                )
                searchTextView.setTextCursorDrawable(drawable)
            } else {
                val searchTextView =
                    searchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)
                // older platforms only expose the cursor through this private field
                val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                mCursorDrawableRes.isAccessible = true
                // This branch stores only the resource id, so the cursor uses the untinted
                // resource.
                mCursorDrawableRes.set(searchTextView, DrawableRes2.cursor)
            }
        } catch (ignored: Exception) { }

        // set editText style
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val textView = searchView
            .findViewById<EditText>(R.id.search_src_text)
        if (textView != null) {
            textView.setTextColor(
                ThemeManager.getInstance().resolveColor(
                    AppCore.getInstance().contextHolder.getContext()
                        .getColor(ColorRes.font_navi_search),
                    ColorRes.default_sub_theme_color
                )
            )
            textView.setHintTextColor(
                ThemeManager.getInstance().resolveColor(
                    AppCore.getInstance().contextHolder.getContext()
                        .getColor(ColorRes.font_navi_search),
                    ColorRes.default_sub_theme_color
                )
            )
        }

        // Searchable info is taken from the hosting activity's component. The appSearchData bundle
        // below carries the shipping type with searches launched from the SearchView.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView.setOnQueryTextListener(SearchQueryTextListener(this))
        val appSearchData = Bundle()
        appSearchData.putString(
            "com.torlanix.search.SHIPPING_TYPE", arguments?.getString("com.torlanix.search.SHIPPING_TYPE")
        )
        searchView.setAppSearchData(appSearchData)

        progressBar = rootView.findViewById(IdRes2.search_progressbar)
        recyclerView = rootView.findViewById(IdRes2.search_recyclerview)

        // If container is null, the layout manager is given a null context.
        recyclerView.layoutManager = LinearLayoutManager(container?.context)
        adapter = SearchPageAdapter().apply {
            // The footer row clears the whole search history through the view model.
            setOnItemClickListener(itemClickListener)
            setOnListFooterClickListener(object : SearchPageAdapter.OnListFooterClickListener {
                override fun onClick() {
                    searchViewModel.clearHistory()
                }
            })
        }
        recyclerView.adapter = adapter

        // GA
        suggestState = 0
        analyticsTracker.category = getString(StringRes.ga_data_category_search)
        analyticsTracker.params = TrackingParams()

        // Observers on viewLifecycleOwner are dropped when the view is destroyed. Each emission
        // replaces the adapter's items and triggers a full refresh.
        searchViewModel.searchItems.observe(viewLifecycleOwner, Observer {
            adapter.reset(it).notifyDataSetChanged()
        })
        searchViewModel.messageEvent.observe(viewLifecycleOwner, Observer { data ->
            Toast.makeText(context, data.message, data.duration).show()
        })

        // Hot keywords are requested every time the view is created.
        searchViewModel.loadHotKeywords()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        searchViewModel.trackScreen(getString(StringRes.fa_search))
        // Screen tracking and activity setup run on every resume, not just the first.
        ActivityHelper.setupActivity(activity)

        if (suggestState == activeSuggestState) {
            searchViewModel.loadSuggestions(suggestStrings)
        }
    }

    fun submitSearch(keywords: String, eventLabel: Int, saveHistory: Boolean, exactMatch: Boolean) {
        if (saveHistory) {
            val keyword = if (exactMatch) "@$keywords&" else keywords
            historyStoreLazy.value.save(keyword)
        }
        RouteFactory.openSearchResult(
            context,
            keywords,
            arguments?.getString("com.torlanix.search.SHIPPING_TYPE"),
            getString(eventLabel),
            exactMatch
        )
    }

    /**
     * The listener is created with the fragment and attached to the adapter in onCreateView.
     * Unlisted row types fall into the empty else branch and are ignored.
     */
    val itemClickListener = object : SearchPageAdapter.OnItemClickListener {
        override fun onItemClick(wrapper: SearchItemWrapper<*>, position: Int) {
            when (wrapper.getType()) {
                // search history item
                1 -> {

                    // The tapped history entry is moved to the top before the search opens. The
                    // wrapper data is sent to analytics and submitted as a plain, non-exact search
                    // that is saved to history.
                    searchViewModel.moveHistoryToTop(wrapper, position)

                    // GA
                    searchViewModel.sendGaEvent(
                        getString(StringRes.ga_data_category_search),
                        getString(StringRes.ga_data_action_search_history),
                        wrapper.getData().toString()
                    )

                    submitSearch(wrapper.getData().toString(), StringRes.fa_search_type_searchLog, true, false)
                }

                // expand or collapse the history list
                3 -> {

                    // This only flips the expanded state; no search is submitted.
                    searchViewModel.toggleHistoryExpanded()

                }

                // auto-complete suggestion
                4 -> {

                    // GA
                    searchViewModel.sendGaEvent(
                        getString(StringRes.ga_data_category_search),
                        getString(StringRes.ga_data_action_search_suggest),
                        wrapper.getData().toString()
                    )

                    submitSearch(wrapper.getData().toString(), StringRes.fa_search_type_autoComplete, true, false)
                }

                // part number search
                6 -> {

                    // Part-number rows, whether new or from history, submit exact-match searches,
                    // so their history entries are stored in the wrapped "@...&" form.
                    submitSearch(
                        wrapper.getData().toString(),
                        StringRes.fa_search_type_partNumberSearch,
                        true,
                        true
                    )

                }

                // part number search from history
                7 -> {

                    submitSearch(
                        wrapper.getData().toString(),
                        StringRes.fa_search_type_partNumberSearchLog,
                        true,
                        true
                    )

                }
                else -> {

                }
            }
        }

        // Hot-keyword taps are sent to analytics but are not saved to history, because saveHistory
        // is false.
        override fun onHotKeywordClick(keyword: String) {

            searchViewModel.sendGaEvent(
                getString(StringRes.ga_data_category_search),
                getString(StringRes.ga_data_action_search_hot_suggest),
                keyword
            )

            submitSearch(
                keyword,
                StringRes.fa_search_type_topSearches,
                false,
                false
            )

        }
    }
}
