/*
 * A LinearLayout that hosts a six-column RecyclerView grid and turns CMS module wrappers into one
 * flat list of rows for CmsPageAdapter. A CmsPagePresenter built in init does the loading: loadCms
 * and refresh call its onStart, and the CmsView methods this class overrides receive the results.
 * The adapter's rows and the two position lists in itemDecoration are shared state that must stay
 * in step, so hideLoading empties both and showModules refills both. A one-second Timer started by
 * startTimer is replaced on each call and cancelled by release. Titles, dialogs and screen
 * analytics apply only to HiddenPage and CustomPage.
 */
package app.cms

import android.content.Context
import android.os.Handler
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.GaEventTracker
import app.analytics2.DedupTracker
import app.cms.config.AppConfig
import app.cms.config.CmsPreferences
import app.cms.item.data.BannerItem
import app.cms.item.data.BlogItem
import app.cms.item.data.CarouselItem
import app.cms.item.data.CmsBannerItem
import app.cms.item.data.CmsItem
import app.cms.item.data.CmsItemActivityA
import app.cms.item.data.CmsItemActivityB
import app.cms.item.data.CmsItemBannerA
import app.cms.item.data.CmsItemBannerB
import app.cms.item.data.CmsItemBannerC
import app.cms.item.data.CmsItemBannerTwoColumns
import app.cms.item.data.CmsItemProductA
import app.cms.item.data.CmsItemProductB
import app.cms.item.data.CmsItemQuickEntry
import app.cms.item.data.CmsItemIxroRix
import app.cms.item.data.CmsItemIxroRixFooter
import app.cms.item.data.HtmlItem
import app.cms.item.data.TitleItem
import app.cms.item.view.CmsTimerViewHolder
import app.cms.view.SpacingItemDecoration
import com.torlanix.R
import app.core.StringResources
import app.core.ViewIds
import app.ui.scroll.ScrollListenerWrapper
import app.analytics2.GaTrackers
import app.util.Logger
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductB
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsIxroRix
import com.torlanix.data.model.cms.model.data.CmsTitle
import java.util.ArrayList
import java.util.Timer

/**
 * cmsType picks the title fallbacks and which pages log screens or forward titles and dialogs.
 * cmsHashCode goes to the presenter and to screen analytics, and getHashCode returns it.
 */
class CmsViewImpl(context: Context, val cmsType: PageType, private val cmsHashCode: String?) :
    LinearLayout(context),
    CmsView, CmsViewMarker, ScrollCallback {

    /**
     * Declared lateinit but assigned first thing in init, so it is set before any other method can
     * run.
     */
    lateinit var cmsPresenter: CmsLifecycle

    /**
     * adapter.items is the single flat row list. showModules appends to it, hideLoading empties
     * it, and the decoration's position lists are read from its indices.
     */
    private val adapter = CmsPageAdapter(context, cmsType, this)
    /**
     * Stays null until startTimer runs. A cancelled java.util.Timer cannot be scheduled again, so
     * startTimer always builds a fresh one.
     */
    private var refreshTimer: Timer? = null
    /**
     * Read once at construction, with an empty string when the key is absent. title() uses it as
     * the CustomPage fallback.
     */
    private val shopName = context.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE).getString("com.torlanix.shopinfo.key", "")
    /**
     * layoutHelper and sectionHelper hold adapter positions, so they are rebuilt whenever
     * adapter.items changes.
     */
    private val itemDecoration = SpacingItemDecoration()
    /**
     * The no-argument Handler uses the Looper of the thread that constructs this view.
     */
    internal val handler = Handler()
    internal val objectSubject = DedupTracker<Any?>()
    internal val pageTitles = ArrayList<String>()
    /**
     * A non-null var with no initializer, so init must assign it, which it does as its last step.
     */
    var recyclerView: RecyclerView
        private set
    /**
     * Reads the time once, so every visible timer row is updated against the same instant. Only
     * attached children are walked, so off-screen rows are not touched. With no children the range
     * 0..-1 is empty and nothing happens.
     */
    internal val countdownRunnable = Runnable {
        val currentTimeStamp = System.currentTimeMillis()
        for (i in 0..recyclerView.childCount - 1) {
            val child = recyclerView.getChildAt(i)
            val holder = recyclerView.getChildViewHolder(child)
            if (holder is CmsTimerViewHolder) {
                holder.updateCountdown(currentTimeStamp, false)
            }
        }
    }

    var onScrollListener: ScrollListener? = null
    private var refreshedListener: CmsPageCallback? = null
    private var customPageListener: CustomPageListener? = null

    init {
        // The presenter is created before the layout is inflated and gets this view as its
        // callback target.
        cmsPresenter =
            CmsPagePresenter(AppConfig.ApiSettings.getShopId(),
                cmsType,
                cmsHashCode,
                CmsPageRepository(),
                this,
                CmsPreferences.getInstance())

        // Attaches cms_view_layout to this view, so the findViewById below can find the
        // RecyclerView.
        inflate(context, R.layout.cms_view_layout, this)
        adapter.analytics = CmsProductBinder<Any?>(this)

        val view = findViewById<RecyclerView>(ViewIds.cms_view_recycler_view)

        // With no item animator, the notifyItemChanged calls in startTimer rebind rows without
        // running the default change animation.
        view.setItemAnimator(null)
        view.adapter = adapter
        val spanSizeLookup = CmsSpanSizeLookup()
        // This is set after view.adapter is assigned, so the lookup reads the same CmsPageAdapter
        // the list shows.
        spanSizeLookup.adapter = view.adapter
        // Caches each position's span index so the grid need not recompute it on every layout
        // pass.
        spanSizeLookup.setSpanIndexCacheEnabled(true)
        // The grid has six spans. How many of them each row takes is decided per position by
        // CmsSpanSizeLookup.
        val layoutManager = GridLayoutManager(view.context, 6)
        layoutManager.spanSizeLookup = spanSizeLookup
        view.layoutManager = layoutManager
        view.addItemDecoration(itemDecoration)
        val scrollListener = CmsScrollListener(this)
        // CmsScrollListener gets this view as its ScrollCallback and is wrapped before it is
        // registered.
        view.addOnScrollListener(ScrollListenerWrapper(scrollListener));

        recyclerView = view
    }

    /**
     * Same call as refresh, but it leaves adapter.isLoading as it is.
     */
    override fun loadCms() {
        cmsPresenter.onStart()
    }

    /**
     * Only forwards onReload to the listener set by setOnCmsViewRefreshedListener. Nothing happens
     * if none is set.
     */
    override fun showLoading() {
        refreshedListener?.onReload()
    }

    /**
     * Empties the rows and both decoration position lists together, so the next showModules starts
     * from position 0 with no stale spacing positions.
     */
    override fun hideLoading() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        itemDecoration.layoutHelper.items.clear()
        itemDecoration.sectionHelper.items.clear()
    }

    /**
     * Each module turns into a header row plus its cells, and the lists are flattened in module
     * order. createTitleItem returns null when a title is off, and those nulls are left out of the
     * list. Module types that are not handled add nothing.
     */
    override fun showModules(cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        // Rows are appended, not replaced. For example, a ProductA with three non-null products
        // and its title on gives a title row, three product cells and one EMPTY cell, five rows in
        // all. With the title off the null is dropped, leaving four rows.
        adapter.items.addAll(cmsModuleWrappers.map {
            when (it.moduleType) {
                // Header modules add no title row, only their single cell.
                CmsModuleEnum.HeaderA -> {
                    val mItem = it.data as CmsHeaderA
                    listOf(BannerItem(mItem))
                }
                CmsModuleEnum.HeaderB -> {
                    val mItem = it.data as CmsHeaderB
                    listOf(CarouselItem(mItem))
                }
                CmsModuleEnum.BannerA -> {
                    val mItem = it.data as CmsBanner
                    listOf(createTitleItem(mItem.cmsTitle), CmsItemBannerA(mItem))
                }
                CmsModuleEnum.BannerB -> {
                    val mItem = it.data as CmsBanner
                    listOf(createTitleItem(mItem.cmsTitle), CmsItemBannerB(mItem))
                }
                CmsModuleEnum.Banner -> {
                    val mItem = it.data as CmsBanner
                    listOf(createTitleItem(mItem.cmsTitle), CmsBannerItem(mItem))
                }
                CmsModuleEnum.BannerC -> {
                    val mItem = it.data as CmsBanner
                    listOf(createTitleItem(mItem.cmsTitle), CmsItemBannerC(mItem))

                }
                CmsModuleEnum.BannerD -> {
                    val mItem = it.data as CmsBanner
                    listOf(createTitleItem(mItem.cmsTitle), CmsItemBannerTwoColumns(mItem))
                }
                CmsModuleEnum.ProductA -> {
                    val mItem = it.data as CmsProductA
                    // filterNotNull runs before mapIndexed, so indices count only real products.
                    // For example, [p, null, q] gives indices 0 and 1.
                    val products = mItem.product.filterNotNull().mapIndexed { index, product ->
                        CmsItemProductA(product,
                            mItem.productAInfo,
                            mItem.productCardEdge,
                            index,
                            mItem.title)
                    }
                    // keep an even number of product cells
                    listOf(createTitleItem(mItem.title)) + products + if (products.size % 2 != 0) listOf(CmsItemProductA.EMPTY) else listOf()
                }
                CmsModuleEnum.ProductB -> {
                    val mItem = it.data as CmsProductB
                    val products = mItem.product.filterNotNull().mapIndexed { index, product ->
                        CmsItemProductB(product,
                            mItem.productBInfo,
                            mItem.productCardEdge,
                            index,
                            mItem.title)
                    }
                    // keep an even number of product cells
                    listOf(createTitleItem(mItem.title)) + products + if (products.size % 2 != 0) listOf(CmsItemProductB.EMPTY) else listOf()
                }
                CmsModuleEnum.BlogList -> {
                    val mItem = it.data as CmsBlogList
                    val list = listOf(createTitleItem(mItem.cmsTitle))
                    // Null entries in blogList are dropped. The title row leads and may itself be
                    // null, to be removed later by filterNotNull.
                    list + mItem.blogList.filterNotNull().map {
                        BlogItem(it, mItem.cmsTitle, mItem.moduleKey)
                    }
                }
                CmsModuleEnum.HtmlComponent -> {
                    val mItem = it.data as CmsBlogB
                    val detail = mItem.getDetail()
                    listOf(
                        createTitleItem(mItem.cmsTitle),
                        HtmlItem(detail, mItem.cmsTitle, mItem.getModuleKey())
                    )
                }
                CmsModuleEnum.ActivityA -> {
                    val mItem = it.data as CmsActivityA
                    val detail = mItem.getDetail()
                    listOf(createTitleItem(mItem.title), CmsItemActivityA(detail))
                }
                CmsModuleEnum.ActivityB -> {
                    val mItem = it.data as CmsActivityB
                    listOf(createTitleItem(mItem.title), CmsItemActivityB(mItem.title, mItem))
                }
                // The cast widens the element type so the footer can be appended. The footer is
                // always added, even when ixroRixItemList is empty. A blank footerText, whether
                // empty or only whitespace, falls back to the default string.
                CmsModuleEnum.StaffBoard -> {
                    val mItem = it.data as CmsIxroRix
                    listOf(createTitleItem(mItem.title))+
                    mItem.ixroRixItemList.map { ixroRixItem ->
                        CmsItemIxroRix(
                            mItem.title,
                            ixroRixItem,
                            mItem.moduleKey
                        ) as CmsItem<*>
                    } + CmsItemIxroRixFooter(
                        text =
                            mItem.footerText.ifBlank {
                                context.getString(StringResources.ixrorix_module_footer_default)
                            }
                    )
                }
                CmsModuleEnum.QuickEntryA -> {
                    val mItem = it.data as CmsQuickEntryModule
                    listOf(createTitleItem(mItem.title), CmsItemQuickEntry(mItem))
                }
                else -> listOf()
            }
        }.flatten().filterNotNull())
        // The spacing follows each cell's place among the product cells (two to a row) and the
        // staff board cells (three to a row).
        itemDecoration.layoutHelper.items.clear()
        itemDecoration.sectionHelper.items.clear()
        // The loop runs after addAll, so the positions are indices into the whole adapter list,
        // with title rows and rows from earlier modules counted.
        adapter.items.forEachIndexed { position, item ->
            when (item.type) {
                6, 13 -> itemDecoration.layoutHelper.items.add(position)
                14 -> itemDecoration.sectionHelper.items.add(position)
            }
        }
        // isLoading is cleared before notifyDataSetChanged, so the rebind sees the finished state.
        adapter.isLoading = false
        adapter.notifyDataSetChanged()
    }

    /**
     * Only shows a dialog, and only for HiddenPage and CustomPage. The adapter rows are not
     * touched.
     */
    override fun clearModules() {
        when (cmsType) {
            PageType.HiddenPage, PageType.CustomPage -> {
                customPageListener?.showDialogMessage(context
                    .getString(StringResources.hiddenpage_turn_back_dialog_message))
            }
            else -> {
            }
        }
    }

    override fun showImage(pageTitle: String) {
        // An empty pageTitle is replaced by the page-type fallback before logging. On HiddenPage,
        // for example, the default hidden-page title is what gets recorded.
        val finalPageTitle = title(pageTitle)

        // Both page types log the same steps: set the GA title, set the screen name, log the
        // screen, then log the view with cmsHashCode. Only the two strings differ. Other page
        // types log nothing.
        when (cmsType) {
            PageType.HiddenPage -> {
                val screenName = context.getString(StringResources.ga_screen_name_hiddenpage)
                GaEventTracker.setTitleAll(finalPageTitle)
                GaTrackers.setScreenName(screenName)
                Logger.getInstance().logScreen(screenName, finalPageTitle)
                GaEventTracker.logViewScreen(context.getString(StringResources.fa_hidden_page),
                    finalPageTitle,
                    cmsHashCode,
                    false)
            }

            PageType.CustomPage -> {
                val screenName = context.getString(StringResources.ga_screen_name_custompage)
                GaEventTracker.setTitleAll(finalPageTitle)
                GaTrackers.setScreenName(screenName)
                Logger.getInstance().logScreen(screenName, finalPageTitle)
                GaEventTracker.logViewScreen(context.getString(StringResources.fa_custom_page),
                    finalPageTitle,
                    cmsHashCode,
                    false)
            }

            else -> {
            }
        }
    }


    /**
     * Only clears the loading flag. Any rows already shown stay as they were.
     */
    override fun showError() {
        adapter.isLoading = false
    }

    /**
     * Returns the constructor value unchanged, which may be null.
     */
    fun getHashCode(): String? {
        return cmsHashCode
    }

    /**
     * A null title becomes "" and then goes through title(), so null on HiddenPage sends the
     * default hidden-page title. Nothing is sent when no CustomPageListener is set.
     */
    override fun setTitle(title: String?) {
        when (cmsType) {
            PageType.HiddenPage, PageType.CustomPage -> {
                customPageListener?.setTitle(title(title.orEmpty()))
            }
            else -> {

            }
        }
    }

    override fun setCustomPageListener(listener: CustomPageListener) {
        customPageListener = listener
    }

    override fun setOnCmsViewRefreshedListener(listener: CmsPageCallback) {
        refreshedListener = listener
    }

    /**
     * Restarts loading through the presenter, then clears the loading flag right away.
     */
    override fun refresh() {
        cmsPresenter.onStart()
        adapter.isLoading = false
    }

    override fun startTimer() {
        for (i in 0..recyclerView.childCount - 1) {
            val child = recyclerView.getChildAt(i)
            // Despite the name, this is the adapter position of the attached child.
            val holder = recyclerView.getChildAdapterPosition(child)
            run {
                val adapter = recyclerView.adapter
                if (adapter != null) {
                    val itemType = adapter.getItemViewType(holder)
                    // Visible rows whose view type is 6 are rebound once before the timer starts.
                    if (itemType == 6) {
                        this.adapter.notifyItemChanged(holder)
                    }
                }
            }
        }
        // The presenter is stopped here, before the periodic refresh task is scheduled.
        cmsPresenter.onStop()
        // Any earlier timer is cancelled first, so only one refresh task runs at a time.
        refreshTimer?.cancel()
        refreshTimer = Timer()
        // The first run comes one second after scheduling, then once every second, on the Timer's
        // own background thread.
        refreshTimer?.scheduleAtFixedRate(CmsRefreshTask(this), 1000, 1000)
    }

    /**
     * Cancelling leaves refreshTimer non-null but finished. A later startTimer replaces it with a
     * new Timer.
     */
    override fun release() {
        cmsPresenter?.cleanUp()
        refreshTimer?.cancel()
    }

    /**
     * A non-empty pageTitle is kept. Otherwise the when, which has no else branch, picks a
     * fallback for each of the four page types.
     */
    private fun title(pageTitle: String): String {
        return if (pageTitle.isNotEmpty()) {
            pageTitle
        } else {
            when (cmsType) {
                PageType.HiddenPage -> {
                    context.getString(StringResources.hiddenpage_default_title)
                }
                PageType.CustomPage -> {
                    // shopName comes from shared preferences, so this fallback is "" when no shop
                    // name is stored.
                    shopName.orEmpty()
                }
                PageType.MainPage, PageType.ImageTheme -> {
                    ""
                }
            }
        }
    }

    /**
     * Returns null when the title is missing or switched off; showModules drops that null.
     */
    private fun createTitleItem(title: CmsTitle?): TitleItem? {
        return if (title?.isTurnOn == true) {
            TitleItem(title)
        } else {
            null
        }
    }
}
