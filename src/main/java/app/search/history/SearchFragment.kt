/*
 * Shows the search screen: a themed toolbar and an expanded SearchView above a list of history,
 * hot keyword and suggestion rows. The list and state live in a SearchViewModel scoped to the host
 * activity. The fragment observes that view model for progress and scroll events and feeds it
 * through SearchQueryListener as the user types. The mode field records whether the list shows the
 * stored history block (AUTO) or typed-query rows (HISTORY), and SearchQueryListener switches it.
 * Row taps log an analytics event and pass the keyword to doSearch, which may store it and then
 * opens the results view.
 */
package app.search.history

import android.app.Application
import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.GaEventTracker
import app.ui.fragment.BaseFragment2
import app.context.ResourceFacade
import app.core.BottomNavHelper
import com.torlanix.R
import app.core.ShopApp
import app.core.StringResources
import app.core.ViewIds
import e.a.search.model.SearchItem
import app.searchresult.SearchRepository
import app.theme.ThemeColorManager
import app.theme.ThemeColorResources
import app.theme.createTextStateDrawable
import app.theme.getDefaultSubThemeColor
import app.theme.setSearchIconTint
import app.ui.radio.Navigator

class SearchFragment : BaseFragment2() {

    /**
     * Assigned in onCreateView and used by the state observer set up in onAttach; this works
     * because LiveData delivers only once the fragment is started, which comes after the view
     * exists.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    /**
     * Mode value used while the user has typed text; compared against mode together with AUTO.
     */
    internal val HISTORY = 1
    internal var mode: Int = AUTO
    /**
     * Latest typed-query suggestions, refilled by SearchQueryListener on each result so that
     * onResume can rebuild the rows while in HISTORY mode.
     */
    internal val suggestStrings = arrayListOf<String>()
    internal lateinit var adapter: SearchResultAdapter

    /**
     * Created on first use and needs an attached context; the view model factory below is where it
     * is first read.
     */
    private val searchPreference = lazy {
        SearchHistoryStore(context!!)
    }

    /**
     * Kept in the activity's ViewModelStore, so the row list, history flag and query stream
     * survive the recreation of this fragment's view.
     */
    internal val viewModel by createViewModelLazy(SearchViewModel::class, RequireActivityStoreProvider(this)) {
        val application = context?.applicationContext as Application
        HistoryViewModelFactory(application, SearchRepository(), searchPreference.value)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the fragment itself as lifecycle owner, so the observer lasts until the fragment is
        // destroyed, not just until its view is.
        viewModel.state.observe(this, Observer {
            when (it) {
                is SearchState.Loading -> if (it.isLoading)
                    progressBar.visibility = View.VISIBLE
                else
                    progressBar.visibility = View.GONE
                is SearchState.ScrollTo -> recyclerView.smoothScrollToPosition(it.scrollPosition)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.search_layout, container, false)

        val activity = activity

        val toolbar = view.findViewById<Toolbar>(ViewIds.activity_main_toolbar)
        // The navigation icon is drawn from the hamburger string resource and colored with the
        // sub-theme navigation font color.
        toolbar.navigationIcon = createTextStateDrawable(toolbar.context, normalStringId = StringResources.icon_hamburger,
                normalColor = ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviFontColor(),
                        R.color.default_sub_theme_color))

        // Taps are routed through NavigationClickListener to the host activity.
        toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        setupToolbar(toolbar)
        this.setActionBarTitle(StringResources.search_page_title)

        val searchView = view.findViewById<SearchView>(ViewIds.searchView)
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false) // Do not iconify the widget; expand it by default
        // enforce sub theme color search icon
        setSearchIconTint(searchView, ViewIds.search_voice_btn)
        setSearchIconTint(searchView, ViewIds.search_close_btn)
        setSearchIconTint(searchView, ViewIds.search_mag_icon)
        setSearchIconTint(searchView, ViewIds.search_button)
        DrawableCompat.setTint(DrawableCompat.wrap(searchView.findViewById<View>(ViewIds.search_plate).background),
                getDefaultSubThemeColor())
        DrawableCompat.setTint(DrawableCompat.wrap(searchView.findViewById<View>(ViewIds.submit_area).background),
                getDefaultSubThemeColor())
        // tint the search hint icon
        try {
            // The hint icon is reachable only through SearchView's private mSearchHintIcon field;
            // if reflection fails, the exception is dropped and the icon keeps its default color.
            val mSearchHintIcon = searchView.javaClass.getDeclaredField("mSearchHintIcon")
            mSearchHintIcon.isAccessible = true
            val drawable = mSearchHintIcon.get(searchView) as Drawable
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrappedDrawable, getDefaultSubThemeColor())
        } catch (ignored: Exception) {
        }
        // tint the text cursor
        val mCursorView = searchView.findViewById<AutoCompleteTextView>(ViewIds.search_src_text)
        try {
            // Points the text view's private cursor resource at R.drawable.cursor through
            // reflection; any failure is ignored and leaves the platform cursor in place.
            val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            mCursorDrawableRes.isAccessible = true
            mCursorDrawableRes.set(mCursorView, R.drawable.cursor)
            // Tints a drawable loaded from that same cursor resource with the sub-theme version of
            // the cursor color.
            val cursorDrawable = ShopApp.getResources().getDrawable(R.drawable.cursor)
            DrawableCompat.setTint(cursorDrawable,
                    ThemeColorManager.getInstance()
                            .getSubThemeColor(ShopApp.getResources().getColor(R.color.color_cursor), R.color.default_sub_theme_color))
        } catch (ignored: Exception) {
        }

        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val editText = searchView.findViewById<EditText>(ViewIds.search_src_text)
        // Text and hint both get the sub-theme version of the navigation search font color.
        if (editText != null) {
            editText.setTextColor(ThemeColorManager.getInstance().getSubThemeColor(
                    ResourceFacade.getInstance().resources.getColor(R.color.font_navi_search),
                    R.color.default_sub_theme_color))
            editText.setHintTextColor(ThemeColorManager.getInstance().getSubThemeColor(
                    ResourceFacade.getInstance().resources.getColor(R.color.font_navi_search),
                    R.color.default_sub_theme_color))
        }
        // Binds the searchable configuration declared for the host activity's component, which
        // SearchView uses for voice search and for its default submit action.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        // Every keystroke and every submit goes to SearchQueryListener, which updates the list and
        // the mode.
        searchView.setOnQueryTextListener(SearchQueryListener(this))

        progressBar = view.findViewById(ViewIds.search_progressbar)
        recyclerView = view.findViewById(ViewIds.search_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(container?.context)
        // The adapter reads its rows from the shared view model and reports taps to
        // resultListener.
        adapter = SearchResultAdapter(this, viewModel)
        adapter.listener = resultListener
        recyclerView.adapter = adapter

        // Each new view starts in AUTO mode, matching the empty query of a fresh SearchView.
        mode = AUTO

        // Requests hot keywords; SuggestionsConsumer then rebuilds the list from the history block
        // and the hot keyword row.
        viewModel.subscribeHotSuggestions()

        return view
    }

    companion object {

        /**
         * Mode value for the empty-query list that shows the stored history block; it is also the
         * initial mode.
         */
        internal const val AUTO = 0

        /**
         * Optionally saves the keyword to the search history, then opens the search view for it.
         */
        internal fun doSearch(fragment: SearchFragment, searchString: String,
                              isAutoSearch: Boolean, @StringRes searchType: Int) {
            // Taps on history and suggestion rows save the keyword; top-search taps pass false and
            // leave history unchanged.
            if (isAutoSearch) {
                fragment.searchPreference.value.saveQuery(searchString)
            }
            // The search type is passed as the resolved string of the given resource, not as its
            // id.
            Navigator.openSearchView(fragment.context, searchString, fragment.getString(searchType))
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume and marks this screen's bottom navigation tab.
        GaEventTracker.logViewScreen(getString(StringResources.fa_search), null, null, false)
        BottomNavHelper.updateSelectedTab(activity)
        // If the user left with text typed, the last suggestions are put back into the list from
        // suggestStrings.
        if (mode == HISTORY) {
            adapter.viewModel.addSuggestions(suggestStrings)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles row taps from the adapter: each branch logs a search event labeled with the row's
     * text and then runs doSearch. Row types other than 4 and 1 are ignored.
     */
    private val resultListener = object : SearchResultAdapter.OnItemClickListener {
        override fun onItemClick(wrapper: SearchItem<*>, position: Int) {
            // 4: suggestion item, 1: history item
            when (wrapper.type) {
                4 -> {
                    val category = getString(StringResources.ga_data_category_search)
                    val action = getString(StringResources.ga_data_action_search_suggest)
                    val label = wrapper.data.toString()
                    GaEventTracker.trackCategoryEventWithLabel(category, action, label)
                    doSearch(this@SearchFragment, wrapper.data.toString(), true,
                            StringResources.fa_search_type_autoComplete)
                }
                1 -> {
                    val category = getString(StringResources.ga_data_category_search)
                    val action = getString(StringResources.ga_data_action_search_history)
                    val label = wrapper.data.toString()
                    GaEventTracker.trackCategoryEventWithLabel(category, action, label)
                    doSearch(this@SearchFragment, wrapper.data.toString(), true,
                            StringResources.fa_search_type_searchLog)
                }
            }
        }

        // Keywords reported through onQueryClick are logged as hot-suggest searches and, unlike
        // row taps, are not saved to history.
        override fun onQueryClick(keyword: String) {
            val category = getString(StringResources.ga_data_category_search)
            val action = getString(StringResources.ga_data_action_search_hot_suggest)
            GaEventTracker.trackCategoryEventWithLabel(category, action, keyword)
            doSearch(this@SearchFragment, keyword, false,
                    StringResources.fa_search_type_topSearches)
        }
    }

}
