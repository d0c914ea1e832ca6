/*
 * Shows search results inside this drawer activity by placing a SearchResultFragment in the result
 * container. onCreate gets the keyword from one of two sources: a system ACTION_SEARCH intent,
 * which also records the query to history and copies the shipping type out of the search app data,
 * or explicit keyword and type extras. The shipping type moves through this activity's own intent,
 * so onCreate writes it and showSearchResult reads it back. Because of that, in the search path
 * the putExtra must run before showSearchResult.
 */
package com.torlanix.search

import com.torlanix.R
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import ap.WalletLauncherFactory
import app.search.history.SearchHistoryStore as SearchQueryRecorder
import com.torlanix.activity.NyBaseDrawerActivity
import app.searchresult.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument
import com.torlanix.views.NyBottomNavigationView
import app.analytics.AnalyticsFacade
import app.navigation.FragmentSwitcher as FragmentTransactionBuilder

class SearchViewNavContentsActivity : NyBaseDrawerActivity() {
    private val walletLauncherFactory = WalletLauncherFactory(this)
    /**
     * Lazy, so the launcher is created on first access, which is the read in onCreate after
     * super.onCreate.
     */
    private val walletLauncher by lazy { walletLauncherFactory.create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.searchview_nav_contents)

        // Reads the lazy value once, so the click lambda captures the created launcher instead of
        // the delegate.
        val walletLauncher = walletLauncher

        // The safe call means no wallet listener is set if this layout lacks the bottom navigation
        // view.
        findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)?.setOnWalletPageClickListener {
            walletLauncher.openMainActionPage()
        }
        setSupportActionBar(findViewById(R.id.activity_main_toolbar))

        val searchType = intent.getStringExtra("com.torlanix.searchview.SEARCH_TYPE")

        if (Intent.ACTION_SEARCH == intent?.action) {
            // A search intent without SearchManager.QUERY throws at the next line's non-null
            // assertion.
            val query = intent.getStringExtra(SearchManager.QUERY)
            // Record the search query
            SearchQueryRecorder(this).saveQuery(query!!)
            // Shipping type passed along with the search app data
            val appData = intent.getBundleExtra(SearchManager.APP_DATA)
            val shippingType =
                appData?.getString("com.torlanix.search.SHIPPING_TYPE")
            // Stores the shipping type, or null when the app data bundle or key is absent, on this
            // activity's intent so showSearchResult can read it back.
            intent.putExtra(
                "com.torlanix.search.SHIPPING_TYPE",
                shippingType
            )
            showSearchResult(
                query,
                getString(R.string.fa_search_type_search),
                intent.getBooleanExtra("com.torlanix.search.by.part.number", false)
            )
        } else {
            // Here the keyword comes straight from the extras, and showSearchResult needs it to be
            // non-null.
            showSearchResult(
                intent?.getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD"),
                searchType,
                isSearchByPartNumber = intent.getBooleanExtra("com.torlanix.search.by.part.number", false))
        }
    }

    override fun onStart() {
        super.onStart()

        val screen = getString(R.string.ga_screen_name_search_page)
        AnalyticsFacade.getInstance().trackScreen(screen)
    }

    fun showSearchResult(
        searchWord: String?,
        searchType: String?,
        isSearchByPartNumber: Boolean
    ) {
        FragmentTransactionBuilder().also { builder ->
            val keyword = searchWord!!
            // In the non-search path this is set only if the launching intent already carried the
            // extra. orEmpty below turns a missing value into "".
            val shippingType = intent.getStringExtra("com.torlanix.search.SHIPPING_TYPE")
            builder.fragment = SearchResultFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "com.torlanix.search.result.ARG",
                        SearchResultFragmentArgument(
                            keyword = keyword,
                            shippingTypes = shippingType.orEmpty()
                        )
                    )
                    // The keyword is stored twice: inside the parcelable argument and as a plain
                    // string extra next to the type and part-number flag.
                    putString("com.torlanix.extra.searchWord", keyword)
                    putString("com.torlanix.extra.searchType", searchType)
                    putBoolean("com.torlanix.extra.isSearchByPartNumber", isSearchByPartNumber)
                }
            }
            // The fragment replaces whatever sits in this container when switchTo runs.
            builder.containerId = R.id.result_layout_fragment

            builder.switchTo(this)
        }
    }
}
