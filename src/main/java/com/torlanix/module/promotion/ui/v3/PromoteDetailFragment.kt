/*
 * Shows a promotion's detail screen: header info, an optional gift list, one ViewPager2 page per
 * promotion group with its tab strip, and a basket layout. onCreateView builds the
 * PromoteDetailPresenter and the pager adapter and observes the presenter's LiveData. onResume
 * then either loads the detail or refreshes the basket. The presenter holds the sale page wrappers
 * in salePageStore, and this fragment copies them into each page's dataList whenever the basket or
 * the category changes. A BasketSkuEvent relies on selectedWrapper, selectedTabIndex and
 * selectedTagId having been recorded earlier, and the EventBus registration and a one-second timer
 * last only from onStart to onStop.
 */
package com.torlanix.module.promotion.ui.v3

import app.core.BottomNavHelper
import com.torlanix.R

import app.ui.radio.Navigator

import ae.ChooseGiftClickListener
import ae.GiftItem
import ae.GiftItemView

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import b9.BasketDialogListener

import c5.EndlessScrollListener
import de.greenrobot.event.EventBus

import ce.PromoteGroupPagerAdapter

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.event.BasketSkuEvent
import com.torlanix.event.ShoppingCartRefreshEvent
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailGiftInfoView
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailInfoView
import app.sku.ui.SkuDialog
import promotion.cart.salepage.OnDetailClickListener
import promotion.engine.model.CategoryWrapper

import app.analytics.AnalyticsFacade

import app.theme.showMessageWithOk
import app.theme.showMoveToFavoriteDialog
import dialog.DialogHelper

import promotion.engine.model.SalePageItem as PromoteSalePageItem

import app.util.Logger

import ha.MessageDialogOkListener

import java.math.BigDecimal
import java.util.Queue
import java.util.Timer



import com.torlanix.ui.AddShoppingCartButton.CartMode as ProductSkuMode
import lo.PromotionSkuMode
import lo.ShoppingCartSkuMode

import app.types.SaleStatus as SalePageStatus

import app.cms.config.AppConfig

import q2.LocaleConfig

import rh.SchemeRouter

import uc.PromotionListClickListener

import app.promotion.toolbar.PromotionToolbarHost as PromotionHost

import app.theme.ThemeColorResources
import x4.DimensionUtils
import app.theme.ThemeColorManager
import app.theme.Elevation

import categoryviewmodel.CategoryTreeViewModel

import xd.CalculateResultHandler
import xd.DeleteBasketItemListener
import xd.DetailResultHandler
import xd.MoveToFavoriteListener
import xd.NextMessageListener
import xd.PresenterDeps
import xd.PromoteDetailPresenter
import xd.PromotionTimerTask
import xd.TabHintStore
import xd.TabSelectedListener

import app.ui.radio.AppLogger

import yd.SellingQtyListener

import z1.TabHintCloseListener

import zd.TabHintProvider

import hotsaledata.HotSaleTagHelper

/**
 * Fragment for one promotion, chosen by the promotion id and shopping-cart flag in its arguments;
 * as an EndlessScrollListener.OnLoadMoreListener it also serves load-more requests.
 */
class PromoteDetailFragment : ActionBarFragment(), EndlessScrollListener.OnLoadMoreListener {
    /**
     * Recreated on every onStart and cancelled in onStop, because a cancelled java.util.Timer
     * cannot schedule again.
     */
    private var refreshTimer: Timer? = null
    /**
     * Last sale page item the user tapped to add; BasketSkuEvent and ShoppingCartRefreshEvent mark
     * this wrapper as in the basket, so it must be set before those events arrive.
     */
    private var selectedWrapper: PromoteSalePageItem? = null
    /**
     * Set by showSkuDialog to the position it receives, then used as the row to redraw when the
     * matching BasketSkuEvent comes back.
     */
    private var selectedTabIndex = DEFAULT_INDEX
    /**
     * Assigned in onAttach, so it is available in onCreateView, which reads preferences and builds
     * presenter dependencies from it.
     */
    private lateinit var mContext: Context
    /**
     * Root view inflated in onCreateView; every view getter below calls findViewById on it, so
     * none of them may be used before onCreateView.
     */
    private lateinit var mView: View
    lateinit var mPresenter: PromoteDetailPresenter
    lateinit var mViewPagerAdapter: PromoteGroupPagerAdapter
    /**
     * Assigned only when the host activity implements PromotionHost; otherwise onCreateView fails
     * when it sets the toolbar colour.
     */
    private lateinit var mToolbarController: PromotionHost

    /**
     * Each of these getters runs a fresh findViewById on every access instead of caching the view,
     * and the casts fail if the layout lacks the id.
     */
    private val progressBar: ProgressBar get() = mView.findViewById<View>(R.id.promote_progressbar) as ProgressBar
    val basketLayout: PromotionBasketLayout get() = mView.findViewById<View>(R.id.basket_layout) as PromotionBasketLayout
    val engineDetailContainer get() = mView.findViewById<ConstraintLayout>(R.id.promotion_engine_detail_layout_container)
    val detailInfoView: PromotionDetailInfoView get() = mView.findViewById<View>(R.id.promotion_detail_info_view) as PromotionDetailInfoView
    private val giftInfoView get() = mView.findViewById<PromotionDetailGiftInfoView>(R.id.promotion_detail_gift_info_view)
    private val tabContainer: ConstraintLayout get() = mView.findViewById<View>(R.id.promotion_engine_tab_layout_container) as ConstraintLayout
    private val tabLayout: TabLayout get() = mView.findViewById<View>(R.id.promotion_engine_tab_layout) as TabLayout
    private val appBarLayout: AppBarLayout get() = mView.findViewById<View>(R.id.promotion_engine_appbar_layout) as AppBarLayout
    private val viewPager: ViewPager2 get() = mView.findViewById<View>(R.id.promote_engine_view_pager) as ViewPager2
    val tabHintDialog: ConstraintLayout get() = mView.findViewById<View>(R.id.promotion_tab_hint_dialog) as ConstraintLayout
    private val hintTitle: TextView get() = mView.findViewById<View>(R.id.hint_title) as TextView
    private val hintText: TextView get() = mView.findViewById<View>(R.id.hint_text) as TextView
    private val okButton: Button get() = mView.findViewById<View>(R.id.ok_btn) as Button

    /**
     * Scoped to the activity, so other fragments of the same activity share this
     * CategoryTreeViewModel instance.
     */
    val viewModel: CategoryTreeViewModel by activityViewModels()

    /**
     * Click handler handed to every page's adapter by refreshAllTabs, so all tabs route sale page,
     * add and category clicks here.
     */
    private val salePageListener =
        object : OnDetailClickListener {
            // Opens the product page for the tapped sale page id.
            override fun onSalePageClick(data: SalePage) {
                Navigator.createProductRoute(data.SalePageId)
                    .run(activity)
            }

            override fun onSalePageItemClick(
                data: PromoteSalePageItem,
                position: Int,
            ) {
                // The wrapper is stored before the presenter is asked, so a later BasketSkuEvent
                // can mark this exact item as in the basket.
                showProgress()
                selectedWrapper = data
                mPresenter.addSalePageToBasket(selectedWrapper, position)
            }

            // Opens the category tree sheet preselected with the current category; choosing a
            // category restarts paging for the current tab.
            override fun onCategoryClick(data: CategoryWrapper) {
                CategoryTreeBottomSheetDialogFragment().apply {
                    onCategorySelected = { category ->
                        showProgress()
                        mPresenter.category = category
                        mPresenter.salePageStore.dataWrapperMap[mPresenter.currentTagId]?.clear()
                        for (fragment in mViewPagerAdapter.fragmentList) {
                            fragment.endlessScrollListener?.reset()
                        }
                        refreshAllTabs()
                        // Reload the current tab's sale pages for the chosen category
                        mPresenter.reloadSalePages()
                    }

                    Bundle()
                        .apply {
                            // A missing categoryItem is passed as id 0.
                            putInt("key.category.tree.selected.id", data.categoryItem?.id ?: 0)
                        }.also {
                            arguments = it
                        }

                    show(this@PromoteDetailFragment.requireActivity().supportFragmentManager, "PromotionCategory")
                }
            }
        }

    /**
     * Handler built with the no-argument constructor, bound to the looper of the thread creating
     * the fragment.
     */
    val handler = Handler()
    val tabHintStore = TabHintStore(this)
    /**
     * Tag id of the tab that opened the SKU dialog; paired with selectedTabIndex when a
     * BasketSkuEvent arrives.
     */
    private var selectedTagId: String = ""

    /**
     * The progress bar is shown first, but more sale pages are requested only once the presenter
     * reports the detail as loaded.
     */
    override fun loadNextPage() {
        showProgress()
        if (mPresenter.isDetailLoaded) {
            mPresenter.loadMoreSalePages()
        }
    }

    override fun getToolbarLevel(): Elevation {
        return Elevation.DontChange
    }

    /**
     * Offers three choices for a basket item: delete it, move it to favourites, or cancel. Both
     * action listeners receive the sale page id, SKU id and basket position.
     */
    fun showDeleteDialog(
        title: String,
        salePageId: Long,
        skuId: Long,
        position: Int,
    ) {
        showMoveToFavoriteDialog(
            requireContext(),
            title,
            getString(R.string.basket_delete_item),
            DeleteBasketItemListener(this, salePageId, skuId, position),
            getString(R.string.basket_move_to_fav),
            MoveToFavoriteListener(this, salePageId, skuId, position),
            getString(R.string.cancel),
            DeleteBasketItemListener.cancel(),
            null
        )
    }

    fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * Adds a sale page straight to the basket with its first SKU, quantity 1, an empty property
     * name and the sale page price. skuPropertySetList must have at least one entry, or indexing
     * DEFAULT_INDEX throws.
     */
    fun addSalePageToBasket(
        salePageWrapper: SalePageWrapper,
        wrapper: PromoteSalePageItem,
        position: Int,
        selectedTabId: String,
    ) {
        // The wrapper is marked before the basket row is built, so refreshTabFragment copies an
        // already updated item back into the page.
        wrapper.isInBasket = true
        val skuId = salePageWrapper.skuPropertySetList[DEFAULT_INDEX].SaleProductSKUId

        basketLayout.addBasketItem(
            wrapper,
            skuId,
            1,
            "",
            wrapper.salePage.Price,
            false,
            salePageWrapper.title,
            selectedTabId,
            null,
            null,
            null,
            object : SellingQtyListener {
                // Called by the basket when the chosen quantity goes beyond what may be sold; qty
                // is placed into the toast message.
                override fun onExceedSellingQty(qty: Int) {
                    Toast.makeText(
                        context,
                        getString(R.string.promote_selling_qty_message, qty.toString()),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        )
        refreshTabFragment(position, selectedTabId)
    }

    /**
     * Replaces the page's whole list with the presenter's wrappers for tagId but redraws only the
     * row at position. If no page has that tag, nothing happens. For example, position 2 rebinds
     * row 2 only, even if other rows changed.
     */
    fun refreshTabFragment(
        position: Int,
        tagId: String,
    ) {
        val fragment =
            mViewPagerAdapter.fragmentList.firstOrNull { it.tagId == tagId }
                ?: return
        val updatedList = mPresenter.salePageStore.getWrappers(tagId)
        fragment.dataList.also {
            it.clear()
            it.addAll(updatedList)
        }
        // A page whose view is not ready yet only gets its list refreshed; it shows the new data
        // when it binds later.
        if (fragment.isViewReady) {
            fragment.adapter.notifyItemChanged(position)
        }
    }

    /**
     * Rebuilds the gift list from scratch on every call: old item views are removed and one
     * GiftItemView is added per gift. An empty list hides the whole view.
     */
    fun showGiftInfo(
        detail: PromotionEngineDetailData,
        data: List<GiftItem>,
    ) {
        if (data.isEmpty()) {
            giftInfoView.visibility = View.GONE
        } else {
            giftInfoView.visibility = View.VISIBLE
            giftInfoView.also { view ->
                view.container.removeAllViews()
                for (item in data) {
                    val itemView = GiftItemView(view.context, null, 0)
                    itemView.setData(item)
                    // Each gift's choose action gets the promotion detail together with its own
                    // item view.
                    itemView.setOnClickChoose(ChooseGiftClickListener(detail, itemView))
                    view.container.addView(itemView)
                }
            }
        }
    }

    /**
     * Resets every page's list from salePageStore and reattaches salePageListener. With no pages
     * yet, the call is logged as an exception and returns without changes.
     */
    fun refreshAllTabs() {
        if (mViewPagerAdapter.fragmentList.size == 0) {
            Logger.getInstance().logException(
                Exception("logPromotionDetailV3NoViewPagerFragmentException: no Fragment when init api calls are done")
            )
            return
        }
        mViewPagerAdapter.fragmentList.let { fragmentList ->
            fragmentList.forEach { fragment ->
                val resetData = mPresenter.salePageStore.getWrappers(fragment.tagId)
                fragment.dataList.also {
                    it.clear()
                    it.addAll(resetData)
                }
                // Pages without a ready view still receive the new list and listener, so they bind
                // the right data once their view is created.
                if (fragment.isViewReady) {
                    fragment.adapter.notifyDataSetChanged()
                }
                fragment.adapter.listener = salePageListener
            }
        }
    }

    /**
     * Builds one tab entry per group from its tagId, title and colorCode, in group order, and
     * keeps every page alive offscreen by raising the limit to the group count.
     */
    fun updateTabGroups(groupList: ArrayList<PromotionEngineGroup>) {
        mViewPagerAdapter.fragmentDatas =
            groupList.mapTo(ArrayList<PromoteGroupPagerAdapter.MembershipCardFieldItem>(groupList.size)) { group ->
                PromoteGroupPagerAdapter.MembershipCardFieldItem(group.tagId, group.title, group.colorCode)
            }
        mViewPagerAdapter.notifyDataSetChanged()
        viewPager.offscreenPageLimit = groupList.size
    }

    /**
     * Colours the indicator with the group's colour and gives the tab at position a light tint of
     * the same colour. For example, "#FF8800" becomes "#1AFF8800", the same colour at alpha 0x1A,
     * about 10 percent.
     */
    fun setTabColor(position: Int) {
        // Position must be a valid index into the presenter's groups; the colour is applied only
        // if ThemeColorResources accepts it, otherwise neither indicator nor background changes.
        val colorString: String = mPresenter.groups[position].colorCode
        if (!ThemeColorResources.isHexColor(colorString)) {
            return
        }

        val color: Int = Color.parseColor(colorString)

        tabLayout.setSelectedTabIndicatorColor(color)

        // The TabLayout's first child holds the tab views; runCatching and the null check skip the
        // tint if that cast fails or no tab exists at position.
        runCatching {
            (tabLayout.getChildAt(DEFAULT_INDEX) as ViewGroup).getChildAt(position)
        }.getOrNull()?.run {
            setBackgroundColor(
                Color.parseColor(colorString.replace("#", "#1A"))
            )
        }
    }

    /**
     * Fixes the app bar elevation at 1dp for every state, shows the tab strip and styles it by
     * promotion type; other types get the visible strip with no mediator attached.
     */
    @SuppressLint("MissingInflatedId")
    fun setupTabLayout(type: PromotionEngineTypeEnum?) {
        val animator = StateListAnimator()
        animator.addState(
            intArrayOf(),
            ObjectAnimator.ofFloat(
                view,
                "elevation",
                DimensionUtils.dpToPx(1f, resources.displayMetrics).toFloat()
            )
        )
        appBarLayout.stateListAnimator = animator
        tabContainer.visibility = View.VISIBLE
        when (type) {
            PromotionEngineTypeEnum.DiscountReachGroupsPiece -> {
                // For grouped-piece promotions, all tab backgrounds start transparent, then the
                // first tab is tinted and a TabSelectedListener is added.
                TabLayoutMediator(tabLayout, viewPager, TabTitleStrategy(this, 3)).attach()

                runCatching {
                    tabLayout.getChildAt(DEFAULT_INDEX) as ViewGroup
                }.getOrNull()?.run {
                    (0 until childCount).forEach {
                        getChildAt(it).setBackgroundColor(
                            mContext.resources.getColor(
                                R.color.transparent,
                                null
                            )
                        )
                    }
                }
                setTabColor(DEFAULT_INDEX)
                tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
            }

            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                TabLayoutMediator(tabLayout, viewPager, TabTitleStrategy(this)).attach()

                // For free-gift promotions, tabs use the main theme colour for the indicator and
                // the selected text, a black-20 colour for unselected text, and fill the width in
                // fixed mode.
                tabLayout.setSelectedTabIndicatorColor(ThemeColorManager.getInstance().getMainThemeColor())
                tabLayout.setTabTextColors(
                    ThemeColorManager.getInstance().getBlack20Color(
                        resources.getColor(
                            R.color.cms_color_black_20,
                            context?.theme
                        )
                    ),
                    ThemeColorManager.getInstance().getMainThemeColor()
                )
                tabLayout.tabMode = TabLayout.MODE_FIXED
                tabLayout.tabGravity = TabLayout.GRAVITY_FILL
            }

            else -> {}
        }
    }

    /**
     * Runs after onCreateView, so mPresenter already exists when its shopping-cart flag is read
     * for the bottom navigation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BottomNavHelper.updateBottomNav(activity, mPresenter.isShoppingCart)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        (context as? PromotionHost)?.run {
            mToolbarController = this
        }
    }

    /**
     * Order matters here: mView is inflated before any view getter runs, and the presenter is
     * created before its LiveData is observed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent, so the layout's root layout params are not applied from a
        // container.
        mView =
            inflater.inflate(
                R.layout.promotion_engine_fragment_layout,
                null
            )

        // Missing arguments fall back to promotion id 0 and the non-shopping-cart mode.
        val promotionId = arguments?.getInt("com.torlanix.promotedetail.promotionid", 0) ?: 0
        val isShoppingCart = arguments?.getBoolean("com.torlanix.promotedetail.isshoppingcart", false) ?: false
        val deps = PresenterDeps()
        deps.context = mContext
        // Presenter dependencies include a private preferences file and helpers built from the
        // attached context.
        deps.preferences = mContext.getSharedPreferences("com.torlanix.promotion.tabhint", Context.MODE_PRIVATE)
        deps.tabHintProvider = TabHintProvider(mContext)
        deps.localeConfig = LocaleConfig(mContext)
        deps.hotSaleTagHelper = HotSaleTagHelper(mContext)

        mPresenter = PromoteDetailPresenter(this, promotionId, isShoppingCart, deps)

        mViewPagerAdapter =
            PromoteGroupPagerAdapter(this)

        viewPager.adapter = mViewPagerAdapter
        // Swiping between pages is disabled, so pages change only through tab selection or code.
        viewPager.isUserInputEnabled = false
        mToolbarController.setToolbarColor(
            ThemeColorManager.getInstance().getMainThemeColor()
        )

        AnalyticsFacade.getInstance().setScreenName(getString(R.string.ga_promote_detail_page))

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again with a new view.
        mPresenter.detailLiveData.observe(viewLifecycleOwner, Observer(DetailResultHandler(this)))
        mPresenter.calculateLiveData.observe(viewLifecycleOwner, Observer(CalculateResultHandler(this)))

        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the presenter's current tag in step with the visible page; groups must
                    // hold an entry for every page position.
                    mPresenter.currentTagId = mPresenter.groups[position].tagId
                }
            }
        )

        // Initial limit of three offscreen pages until updateTabGroups sets it to the group count.
        viewPager.offscreenPageLimit = 3

        return mView
    }

    /**
     * EventBus calls this on the main thread for each posted BasketSkuEvent while registered, that
     * is between onStart and onStop. Without a stored selectedWrapper the event is ignored.
     */
    fun onEventMainThread(event: BasketSkuEvent) {
        selectedWrapper?.also { wrapper ->
            wrapper.isInBasket = true
            hideProgress()
            val skuId = event.skuId
            val qty = event.qty
            val price: BigDecimal = event.price
            val skuPropertyName: String = event.skuPropertyName

            // Unlike the direct add, this uses the SKU, quantity, property name, price and points
            // data carried by the event.
            basketLayout.addBasketItem(
                wrapper,
                skuId,
                qty,
                skuPropertyName,
                price,
                true,
                event.title,
                selectedTagId,
                event.pairsPoints,
                event.pairsPrice,
                event.pointsPayId,
                object : SellingQtyListener {
                    override fun onExceedSellingQty(qty: Int) {
                        Toast.makeText(
                            context,
                            getString(R.string.promote_selling_qty_message, qty.toString()),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            )
            // Redraws the row recorded by showSkuDialog in the tab that opened the dialog.
            refreshTabFragment(selectedTabIndex, selectedTagId)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.getInstance()
            .logScreenView(
                getString(R.string.fa_promotion_detail),
                getString(R.string.strings_promote_promote_activity_title),
                mPresenter.promotionId.toString()
            )
        // The first resume loads the promotion detail; later resumes only refresh the basket.
        if (mPresenter.isDetailLoaded) {
            mPresenter.refreshBasket()
        } else {
            mPresenter.loadPromotionDetail()
        }
    }

    override fun onStart() {
        super.onStart()
        // Any earlier timer is cancelled before replacing it, so only one PromotionTimerTask runs,
        // first after one second and then every second on the timer's own thread.
        refreshTimer?.cancel()
        refreshTimer =
            Timer().also {
                it.schedule(
                    PromotionTimerTask(this),
                    1000L,
                    1000L
                )
            }
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here means events posted while the fragment is stopped are not delivered
        // to it; presenter jobs and the timer stop as well.
        EventBus.getDefault().unregister(this)
        mPresenter.jobs.forEach { it.cancel() }
        refreshTimer?.cancel()
    }

    /**
     * Configures the basket for this promotion and shop and wires its callbacks; the last setup
     * argument is true only for grouped-piece promotions.
     */
    fun setupBasket(type: PromotionEngineTypeEnum?) {
        basketLayout.also {
            it.promotionEngineType = type
            it.setup(
                requireActivity(),
                mPresenter.promotionId,
                AppConfig.getShopId(),
                mPresenter.isShoppingCart,
                mPresenter.groups,
                it.promotionEngineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece
            )

            it.setOnBasketItemClickListener(
                object : PromotionBasketLayout.OnBasketItemClickListener {
                    override fun onMinusClick(
                        tagIndex: Int,
                        index: Int,
                        skuProperty: String,
                        imgUrl: String,
                        title: String,
                        price: BigDecimal,
                    ) {
                        // Minus and plus change the quantity of the item at index within the group
                        // at tagIndex by one.
                        basketLayout.changeQuantity(tagIndex, index, -1)
                    }

                    override fun onReachMaxQty(qty: Int) {
                        AppLogger.showToast(context, getString(R.string.promote_selling_qty_message, qty.toString()))
                    }

                    override fun onTypeChanged(type: String) {
                    }

                    override fun onPlusClick(
                        tagIndex: Int,
                        index: Int,
                        skuProperty: String,
                        imgUrl: String,
                        title: String,
                        price: BigDecimal,
                    ) {
                        basketLayout.changeQuantity(tagIndex, index, 1)
                    }

                    override fun onItemClick(salePageId: Long) {
                        // Basket item clicks go to scrollToBasketItem with the sale page id.
                        this@PromoteDetailFragment.scrollToBasketItem(salePageId)
                    }

                    override fun onRemoveClick(
                        position: Int,
                        salePageId: Long,
                        skuId: Long,
                        title: String,
                    ) {
                        showDeleteDialog(
                            title,
                            salePageId,
                            skuId,
                            position
                        )
                    }

                    override fun onDeleteClick(
                        position: Int,
                        salePageId: Long,
                        skuId: Long,
                        title: String,
                    ) {
                        showDeleteDialog(
                            title,
                            salePageId,
                            skuId,
                            position
                        )
                    }

                    override fun onShowProgress() {
                        showProgress()
                    }

                    override fun onHideProgress() {
                        hideProgress()
                    }

                    // Opens the promotion page through its scheme, passing on this fragment's
                    // promotion id and shopping-cart flag.
                    override fun onGoToPromotionPage() {
                        val bundle = Bundle()
                        bundle.putInt(
                            "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId",
                            mPresenter.promotionId
                        )
                        bundle.putBoolean(
                            "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
                            mPresenter.isShoppingCart
                        )
                        SchemeRouter.route(
                            scheme = getString(R.string.scheme_new_promotion),
                            bundle = bundle
                        ).run(context)
                    }

                    override fun onRefresh() {
                        mPresenter.refreshBasket()
                    }

                    override fun onError(errMsg: String) {
                        showMessageWithOk(
                            requireContext(),
                            errMsg,
                            BasketDialogListener(this@PromoteDetailFragment, 1)
                        )
                    }

                    // Recomputes every tab's badge from the basket: all badges are cleared, then
                    // each group's quantities are summed. For example, quantities 60 and 45 give
                    // 105 and show "99+", 7 shows "7", and 0 or a null list shows nothing.
                    override fun onBasketChanged() {
                        mViewPagerAdapter.fragmentDatas?.forEach { tabItem ->
                            tabItem.badgeText = ""
                        }

                        basketLayout.groupedBasketItemList.asIterable().forEach { entry ->
                            entry.key.also { itTagId ->
                                entry.value?.sumOf { it.qty }.also { itQty ->
                                    (itQty ?: 0).run {
                                        // Basket groups whose tag id matches no tab are skipped.
                                        mViewPagerAdapter.fragmentDatas
                                            ?.firstOrNull { tabItem -> tabItem.tagId == itTagId }
                                            ?.also { itItem ->
                                                itItem.badgeText =
                                                    if (this > 99) {
                                                        "99+"
                                                    } else if (this == 0) {
                                                        ""
                                                    } else {
                                                        this.toString()
                                                    }
                                            }
                                    }
                                }
                            }
                        }

                        // Notifying the adapter lets the tabs pick up the new badge texts.
                        mViewPagerAdapter.notifyDataSetChanged()
                    }
                }
            )
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK to close it.
     */
    fun showMessageDialog(message: String) {
        AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), MessageDialogOkListener(this, 1))
            .show()
    }

    /**
     * Shows one message at a time: poll removes it from the queue, so the queue handed to
     * NextMessageListener holds only the messages not yet shown. An empty queue shows nothing.
     */
    fun showMessageQueue(messageQueue: Queue<String>) {
        messageQueue.poll()?.also { itMessage ->
            DialogHelper.showTwoButtonDialog(
                requireContext(),
                getString(R.string.promotion_dialog_title),
                itMessage,
                getString(R.string.promotion_dialog_close_btn_not_match_member_level),
                NextMessageListener(this, messageQueue),
                getString(R.string.promotion_dialog_btn_go_to_promotion_list),
                PromotionListClickListener(this, 1),
                false
            )
        }
    }

    /**
     * Chooses the cart or the promotion SKU mode, records the position and tag for the later
     * BasketSkuEvent, and gives the dialog a copy of the current basket items.
     */
    fun showSkuDialog(
        position: Int,
        wrapper: SalePageWrapper?,
        tagId: String,
    ) {
        val mode: ProductSkuMode =
            if (mPresenter.isShoppingCart) {
                ShoppingCartSkuMode()
            } else {
                PromotionSkuMode()
            }
        selectedTabIndex = position
        selectedTagId = tagId
        val basketItemArrayList = basketLayout.basketItemList.toCollection(ArrayList())
        val mCollectionIds = mPresenter.memberCollectionIds.toTypedArray()
        SkuDialog.create(requireContext(), wrapper, mode, basketItemArrayList, null).show()
    }

    /**
     * Shows a toast for a sale page that cannot be bought; unlisted and closed pages share one
     * message, and any other status or a missing context shows an empty toast.
     */
    fun showStatusToast(status: SalePageStatus) {
        when (status) {
            SalePageStatus.NoStart -> {
                context?.getString(R.string.salepage_not_start)
            }

            SalePageStatus.SoldOut -> {
                context?.getString(R.string.btn_label_soldout)
            }

            SalePageStatus.IsClosed -> {
                context?.getString(R.string.salepage_not_available)
            }

            SalePageStatus.UnListing -> {
                context?.getString(R.string.salepage_not_available)
            }

            else -> {
                ""
            }
        }.orEmpty().also {
            AppLogger.showToast(context, it)
        }
    }

    /**
     * Shows the tab hint overlay with the title and text for the given type; other types keep
     * whatever text the layout holds. The decorative triangle gets a custom outline.
     */
    fun setupTabHint(type: PromotionEngineTypeEnum?) {
        tabHintDialog.visibility = View.VISIBLE
        okButton.setOnClickListener(TabHintCloseListener(2, this, type))
        when (type) {
            PromotionEngineTypeEnum.DiscountReachGroupsPiece -> {
                hintTitle.text =
                    resources.getString(R.string.promotion_tab_hint_title)
                hintText.text =
                    resources.getString(R.string.promotion_tab_hint)
            }

            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                hintTitle.text =
                    resources.getString(R.string.free_gift_reach_price_tips_title)
                hintText.text =
                    resources.getString(R.string.free_gift_reach_price_tips_message)
            }

            else -> Unit
        }

        tabHintDialog.findViewById<ImageView>(
            R.id.decoTriangle
        ).outlineProvider = DecoTriangleOutlineProvider()
    }

    /**
     * Clears the basket mark of a sale page that is no longer in the basket
     * and refreshes its row when it belongs to the current tab.
     */
    fun scrollToBasketItem(salePageId: Long) {
        // Only runs when the sale page is no longer in the basket. Every match in groups up to the
        // current tab is unmarked, and the search stops at the first match in the current tab,
        // whose index is kept for the single-row redraw.
        if (!basketLayout.basketMap.contains(salePageId)) {
            var updateTagPosition = -1
            groupLoop@ for (group in mPresenter.groups) {
                for ((index, item) in mPresenter.salePageStore.getWrappers(group.tagId).withIndex()) {
                    if (item is PromoteSalePageItem && item.salePage.SalePageId.toLong() == salePageId) {
                        item.isInBasket = false
                        if (mPresenter.currentTagId == group.tagId) {
                            updateTagPosition = index
                            break@groupLoop
                        }
                    }
                }
            }
            if (updateTagPosition != -1) {
                refreshTabFragment(updateTagPosition, mPresenter.currentTagId)
            }
        }

        // Runs in every case, so all pages show the latest wrapper state even when the item is
        // still in the basket.
        refreshAllTabs()
    }

    /**
     * Marks the last selected wrapper as in the basket and redraws all pages; delivered on the
     * main thread while registered.
     */
    fun onEventMainThread(event: ShoppingCartRefreshEvent) {
        selectedWrapper?.also { wrapper ->
            wrapper.isInBasket = true
        }
        refreshAllTabs()
    }

    companion object {
        /**
         * Shared index 0: the first SKU of a sale page, the first tab, and the TabLayout's first
         * child.
         */
        const val DEFAULT_INDEX = 0
    }
}
