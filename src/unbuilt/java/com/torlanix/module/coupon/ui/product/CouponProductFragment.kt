/*
 * Shows a coupon detail screen with a coupon card, an optional category row, a two-column product
 * grid and a bottom button to collect, exchange or use the coupon. A presenter, built in
 * onCreateView from the coupon component, drives the screen through the view methods here. Each of
 * these rewrites entries of adapterItems and then notifies the adapter. Product results also fill
 * trackingData.productCards before the brand-sale view model is refreshed. onCreateView must run
 * before any view lookup, because every lazy view reads rootView. The presenter's view link is set
 * there and cleared in onDestroyView, and onResume asks the presenter for data on each resume.
 */
package com.torlanix.module.coupon.ui.product

import analytics.AnalyticsTracker
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appbase.ActivityHelper
import appbase.CouponDialogListener
import appbase.StringRes2
import baseres.BaseStringRes
import baseres.ColorRes
import brandsale.BrandSaleRepository
import brandsale.BrandSaleViewModel
import categorytree.CategoryTreeItem
import categoryviewmodel.CategoryTreeViewModel
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoIdData
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.product.SettingsAdapter.CategoryType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.product.ProductLiveDataHub
import coupondi.CouponComponentHolder
import coupondi.CouponComponentImpl
import couponmodel.Coupon
import couponmodel.Coupon.CouponStatus
import couponproduct.AdapterItem
import couponproduct.CategoryItem
import couponproduct.CollectErrorClickListener
import couponproduct.CollectState
import couponproduct.CouponProductLoader
import couponproduct.CouponProductPresenter
import couponproduct.CouponProductView
import couponproduct.CouponViewItem
import couponproduct.GiftCouponItem
import couponproduct.ItemClickAction
import couponproduct.LoginDialogClickListener
import couponproduct.ProductItem
import couponproduct.ShareListener
import couponproduct.SpacingDecoration
import couponproduct.SpanLookup
import couponproductdi.CouponProductAdapterFactory
import couponproductdi.CouponProductPresenterFactory
import couponrepo.CouponApiFactory
import couponrepo.CouponRepositoryFactory
import couponres.CouponStringResources
import couponres.DrawableResources
import couponres.IdResources
import couponres.LayoutResources
import coupontype.CouponChecks
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dateformat.NineyiDateFormatter
import dialoglistener.MessageDialogListener
import hotsale.HotSaleDataHolder
import hotsale.HotSaleTagHelper
import login.LoginManager
import menuaction.MenuActionHelper
import menuaction.MenuActionType
import menuaction.MenuItemHolder
import messagedialog.DialogHelper
import productcard.ProductCardItemSource
import productcard.ProductCardOptions
import productcarditem.ProductCardItem
import reload.ReloadClickListener
import route.RouteMetaBuilder
import routing.RouteCallback
import scroll.EndlessScrollListener
import theme.ThemeManager
import tracking.EcouponTracking
import tracking.ShippingCouponTracking

/**
 * Serves as the presenter's view and as the load-more listener given to the endless scroll
 * listener on the grid.
 */
class CouponProductFragment : RetrofitActionBarFragment(), CouponProductView, EndlessScrollListener.OnLoadMoreListener {

    override fun hideErrorView() {
        errorLayout.visibility = View.GONE
    }

    /**
     * Clears the removed flag so updateCategoryCount can write again, then replaces the row at the
     * category slot with a fresh CategoryItem built from the given category.
     */
    override fun showCategory(category: Category) {
        this.isCategoryRemoved = false
        this.category = CategoryTreeViewModel.createCategoryItem(category)
        adapterItems[CategoryType.CATEGORY.position] = CategoryItem(this.category!!)
        adapter.notifyItemChanged(CategoryType.CATEGORY.position)
    }

    /**
     * Maps the status to a button state and styles the button for it, then picks the label
     * separately from the raw status. For example, POINT_NOT_ENOUGH falls into the else branch, so
     * the button is disabled with the none background, yet its label still shows the point
     * exchange text with coupon.exchangePoint.
     */
    override fun bindCouponButton(coupon: Coupon) {
        val status = when (coupon.status) {
            CouponStatus.CAN_POINT_EXCHANGE,
            CouponStatus.AVAILABLE -> CollectState.COLLECT
            CouponStatus.EXCHANGED,
            CouponStatus.COLLECTED -> CollectState.NO_SHOW
            else -> CollectState.NON_COLLECT
        }
        // COLLECT applies the theme colour and enables the button, NON_COLLECT shows it disabled
        // in white text, and NO_SHOW hides the whole bottom bar; the label and listener below are
        // still set in every case.
        when (status) {
            CollectState.COLLECT -> {
                ThemeManager.getInstance()
                    .setBtnSolidColor(useCouponActionView)
                useCouponActionView.isEnabled = true
                useCouponLayout.isVisible = true
            }
            CollectState.NON_COLLECT -> {
                useCouponActionView.isEnabled = false
                useCouponActionView.background =
                    ContextCompat.getDrawable(requireContext(), DrawableResources.btn_coupon_detail_action_none)
                useCouponActionView.setTextColor(requireContext().getColor(ColorRes.cms_color_white))
                useCouponLayout.isVisible = true
            }
            CollectState.NO_SHOW -> {
                hideUseCouponLayout()
            }
        }
        // The when lists every status plus null with no else branch, so a new CouponStatus value
        // will not compile until it gets a label here.
        useCouponActionView.text = when (coupon.status) {
            CouponStatus.CAN_POINT_EXCHANGE,
            CouponStatus.POINT_NOT_ENOUGH ->
                getString(CouponStringResources.coupon_point_exchange_list_point_exchange, coupon.exchangePoint.toString())
            CouponStatus.EXCHANGED,
            CouponStatus.COLLECTED,
            CouponStatus.NO_MORE_COUPONS ->
                getString(CouponStringResources.coupon_list_item_status_out_of_stock)
            CouponStatus.BEFORE_COLLECT_TIME,
            CouponStatus.BEFORE_USE_TIME ->
                getString(CouponStringResources.coupon_detail_no_action_reason_before_time)
            CouponStatus.AFTER_USE_TIME ->
                getString(CouponStringResources.coupon_detail_no_action_reason_collected_after_time)
            CouponStatus.AFTER_COLLECT_TIME ->
                getString(CouponStringResources.coupon_detail_no_action_reason_after_time)
            CouponStatus.AVAILABLE ->
                getString(CouponStringResources.detail_action_collect)
            CouponStatus.USED ->
                getString(CouponStringResources.detail_action_used)
            CouponStatus.COUPON_CANNOT_GET_POINT_INFO,
            CouponStatus.FIRST_DOWNLOAD_NOT_QUALIFIED,
            CouponStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED,
            CouponStatus.PRE_LOAD,
            CouponStatus.UNKNOWN,
            CouponStatus.UNQUALIFIED,
            null -> getString(CouponStringResources.coupon_list_item_status_invalidate)
        }
        // Ends any spin started by startBottomLoading; the label set above replaces the text that
        // startBottomLoading cleared.
        bottomButtonLoadingIcon.isVisible = false
        bottomButtonLoadingAnimator.cancel()
        // The listener is rebuilt on every bind with the state and coupon computed above.
        useCouponActionView.setOnClickListener(ItemClickAction(status, this, coupon))
    }

    /**
     * Skipped after removeCategoryItem, or before showCategory has set a category, so a late count
     * does not rewrite the category slot in those cases.
     */
    override fun updateCategoryCount(count: Int) {
        if (!this.isCategoryRemoved && this.category != null) {
            // copyCategory builds a new item carrying the count; the field and the adapter row are
            // both replaced so they stay in step.
            this.category = CategoryTreeItem.copyCategory(this.category!!, count)
            adapterItems[CategoryType.CATEGORY.position] = CategoryItem(this.category!!)
            adapter.notifyItemChanged(CategoryType.CATEGORY.position)
        }
    }

    override fun showMessageDialog(msg: String) {
        DialogHelper.showMessageDialog(
            context, msg,
            MessageDialogListener(this, 1)
        )
    }

    /**
     * Restores clicks and hides the spinner; the label cleared by startBottomLoading stays empty
     * until bindCouponButton sets it again.
     */
    override fun stopBottomLoading() {
        bottomButtonLoadingAnimator.cancel()
        this.useCouponActionView.isClickable = true
        this.bottomButtonLoadingIcon.isVisible = false
    }

    override fun showLoading() {
        // The dialog comes from the lazy field, so show and dismiss act on the same instance.
        loadingDialog.show(parentFragmentManager, "")
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun hideProgress() {
        this.progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        this.progressBar.visibility = View.VISIBLE
    }

    /**
     * Categories go to the activity-scoped CategoryTreeViewModel, so other fragments of the same
     * activity see the same list.
     */
    override fun setCategories(categoryList: List<Category>) {
        this.viewModel.updateCategories(categoryList)
    }

    override fun showCouponMessage(msg: String) {
        couponManager.createMessageDialog(context, msg, CouponDialogListener(this, 1)).show()
    }

    /**
     * Keys are stored on the same holder that the brand-sale repository received in onCreate.
     */
    override fun setImpressionKeys(data: List<String>) {
        this.trackingData.updateKeys(data)
    }

    /**
     * Falls back to an empty string when the fragment has no context.
     */
    override fun showCollectSuccessToast() {
        Toast.makeText(context,
            context?.getString(CouponStringResources.coupon_detail_collect_success) ?: "",
            Toast.LENGTH_SHORT).show()
    }

    /**
     * Tracks the detail screen only for the first coupon, while the field is still null. The field
     * is assigned before the call because trackCouponDetailView reads it. Later updates just
     * replace the field, and onResume repeats tracking on each resume.
     */
    override fun updateCoupon(coupon: Coupon) {
        if (this.coupon == null) {
            this.coupon = coupon
            trackCouponDetailView()
        } else {
            this.coupon = coupon
        }
        // Shipping coupons get the shipping screen name and tracker, and other coupons the
        // e-coupon ones, as trackCouponDetailView pairs them.
        if (CouponChecks.isShippingCoupon(coupon.type)) {
            this.trackingData.screenName = getString(BaseStringRes.fa_shipping_coupon_detail)
            this.trackingData.tracking = ShippingCouponTracking()
        } else {
            this.trackingData.screenName = getString(BaseStringRes.fa_e_coupon_detail)
            this.trackingData.tracking = EcouponTracking()
        }
        // The coupon card is rewritten in place at its slot. The title then follows: shipping is
        // checked before CyteRo, and coupons that are neither keep the current title.
        adapterItems[CategoryType.COUPON_VIEW.position] = CouponViewItem(coupon)
        adapter.notifyItemChanged(CategoryType.COUPON_VIEW.position)
        if (CouponChecks.isShippingCoupon(coupon.type)) {
            showMessageRes(CouponStringResources.coupon_product_shipping_coupon_title)
        } else if (coupon.isCyteRo()) {
            showMessageRes(CouponStringResources.coupon_product_title)
        }
    }

    /**
     * Asks the loader for products in the current category, or category 0 while none is known,
     * passing the number of ProductItem rows already in the adapter's list.
     */
    override fun trackProductCount() {
        CouponProductLoader.loadProducts(
            presenter,
            category?.categoryId ?: 0,
            adapter.dataList.filterIsInstance<ProductItem>().size,
            true,
            4
        )
    }

    override fun hideUseCouponLayout() {
        useCouponLayout.isVisible = false
    }

    /**
     * Assigned in onCreateView only when a context exists; as a lateinit, reading it before then
     * throws.
     */
    lateinit var loginDialog: AlertDialog

    /**
     * Set in onCreateView; every lazy view below dereferences it with !!, so touching one earlier
     * throws.
     */
    private var rootView: View? = null

    /**
     * Spinner shown over the bottom button between startBottomLoading and stopBottomLoading,
     * rotated by bottomButtonLoadingAnimator.
     */
    private val bottomButtonLoadingIcon: ImageView by lazy {
        rootView!!.findViewById(IdResources.coupon_product_btn_use_coupon_action_loading)
    }

    val useCouponActionView: TextView by lazy {
        rootView!!.findViewById(IdResources.coupon_product_btn_use_coupon_action)
    }

    private val floatingToolbox: FloatingToolbox by lazy {
        rootView!!.findViewById(IdResources.coupon_product_floating_toolbox)
    }
    private val useCouponLayout: FrameLayout by lazy {
        rootView!!.findViewById(IdResources.coupon_product_btn_use_coupon)
    }
    private val errorLayout: ConstraintLayout by lazy {
        rootView!!.findViewById(IdResources.coupon_product_error)
    }

    /**
     * Created with the fragment itself; refreshCoupon sets its isEnd to true when the gift coupon
     * replaces the product rows.
     */
    private val scrollListener = EndlessScrollListener(this, null)

    private val recyclerView: RecyclerView by lazy {
        rootView!!.findViewById(IdResources.recycler_view)
    }
    private val emptyView: ImageView by lazy {
        rootView!!.findViewById(IdResources.empty_view)
    }
    private val progressBar: ProgressBar by lazy {
        rootView!!.findViewById(IdResources.progress)
    }
    private val goHomeButton: TextView by lazy {
        rootView!!.findViewById(IdResources.btn_go_home)
    }
    private val reloadButton: TextView by lazy {
        rootView!!.findViewById(IdResources.btn_reload)
    }
    private val viewModel by activityViewModels<CategoryTreeViewModel>()
    /**
     * Shared with the brand-sale repository built in onCreate. It holds the screen name, tracker,
     * impression keys and the product cards keyed by sale page id.
     */
    private val trackingData = HotSaleDataHolder()
    /**
     * Backing rows for the adapter. It starts with an empty coupon card and a placeholder category
     * row so that writes by slot position have a row to replace before any data arrives.
     */
    private val adapterItems = arrayListOf<AdapterItem<*>>(
        CouponViewItem(),
        CategoryItem(
            CategoryTreeItem(
                0,
                0,
                "",
                emptyList()
            )
        )
    )
    /**
     * Null until showCategory runs; trackProductCount sends 0 as the category id while it is null.
     */
    private var category: CategoryTreeItem? = null
    lateinit var adapter: SettingsAdapter
    lateinit var presenter: CouponProductPresenter
    private lateinit var productCardViewModel: BrandSaleViewModel
    private lateinit var bottomButtonLoadingAnimator: ObjectAnimator
    private lateinit var couponManager: CouponManager
    private val loadingDialog: LoadingDialogFragment by lazy { LoadingDialogFragment() }

    /**
     * Rows from the last replacing showProducts call plus any appended since, kept so the next
     * replace can remove exactly those from adapterItems.
     */
    private var productItems: ArrayList<ProductItem> = arrayListOf()
    private var slaveId: Long = 0L
    private var couponId: Long = 0L
    /**
     * Read from the from argument in onCreateView, defaulting to ARG_FROM_OTHER. It decides the
     * toolbox visibility, the activity setup and the gift coupon route source.
     */
    private var fromSource: String = ARG_FROM_OTHER

    private var coupon: Coupon? = null
    private var shareMenuItem: MenuItemHolder? = null

    /**
     * Set by removeCategoryItem. While it is true, showProducts inserts one slot earlier and
     * updateCategoryCount leaves the category slot alone.
     */
    private var isCategoryRemoved = false
    /**
     * Set outside this class; onResume consumes it once, and only while the user is logged in.
     */
    var shouldRefreshOnResume = false

    /**
     * The icon stays hidden from onCreateOptionsMenu until the presenter calls this.
     */
    override fun showShareIcon() {
        this.shareMenuItem?.icon?.visibility = View.VISIBLE
    }

    /**
     * Does nothing for null. Otherwise it drops every gift coupon and product row, appends one
     * GiftCouponItem at the end, clears the cached product cards and flags the scroll listener as
     * ended. It then redraws the list and refreshes the brand-sale view model.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun refreshCoupon(coupon: Coupon?) {
        coupon?.let {
            adapterItems.removeIf {
                it is GiftCouponItem
            }
            adapterItems.removeIf {
                it is ProductItem
            }
            adapterItems.add(GiftCouponItem(coupon))
            trackingData.productCards.clear()
            scrollListener.isEnd = true
            adapter.notifyDataSetChanged()
            productCardViewModel.refresh()
        }
    }

    /**
     * Picks the source string from the entry point and the exchange kind. For example, opened from
     * the shopping-cart CyteRo fragment with isPointExchange true, it sends
     * ARG_FROM_SHOPPING_CART_GIFT_COUPON_POINT_EXCHANGE; opened from anywhere else with false, it
     * sends ARG_FROM_DIRECT_GIFT_COUPON_LIST.
     */
    override fun openGiftCouponRoute(isPointExchange: Boolean) {
        val couponSource = if (this.fromSource == ARG_FROM_SHOPPING_CART_CYTERO_FRAGMENT) {
            if (isPointExchange) ARG_FROM_SHOPPING_CART_GIFT_COUPON_POINT_EXCHANGE
            else ARG_FROM_SHOPPING_CART_GIFT_COUPON
        } else {
            if (isPointExchange) ARG_FROM_POINT_EXCHANGE_GIFT_COUPON
            else ARG_FROM_DIRECT_GIFT_COUPON_LIST
        }

        // Routes with this coupon id and 0 as the last argument, and finishes the host activity
        // once the route arrives.
        RouteMetaBuilder.createGiftCouponRoute(
            this.couponId, couponSource, 0L
        ).navigate(context, object : RouteCallback {
            override fun onArrival(route: RouteMeta) {
                requireActivity().finish()
            }
        })
    }

    /**
     * Runs after onCreateView, so the lazy toolbox lookup finds rootView; the toolbox is hidden
     * only for the shopping-cart CyteRo entry.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ActivityHelper.configure(activity, fromSource == ARG_FROM_SHOPPING_CART_CYTERO_FRAGMENT)
        if (fromSource == ARG_FROM_SHOPPING_CART_CYTERO_FRAGMENT) {
            floatingToolbox.visibility = View.GONE
        }
    }

    /**
     * The menu flag makes the framework call onCreateOptionsMenu. The brand-sale view model is
     * scoped to this fragment and built by BrandSaleRepository acting as the factory, using the
     * shared trackingData holder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        this.trackingData.showHotSaleTag = HotSaleTagHelper(requireContext()).isEnabled()
        productCardViewModel = ViewModelProvider(
            this, BrandSaleRepository(requireContext(), this.trackingData)
        )[BrandSaleViewModel::class.java]
    }

    /**
     * Adds the share action hidden and wires ShareListener when its provider is a
     * ShareActionProvider; showShareIcon reveals it later.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        activity?.also { activity ->
            this.shareMenuItem = MenuActionHelper.addMenuItem(activity, menu, MenuActionType.Share).apply {
                icon?.visibility = View.GONE
                (actionProvider as? ShareActionProvider)?.shareListener = ShareListener(this@CouponProductFragment, activity)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come first, because every lazy view reads rootView.
        this.rootView = inflater.inflate(LayoutResources.coupon_product_view, container, false)
        // Observed with the view lifecycle owner, so the observer ends when the view is destroyed.
        ProductLiveDataHub.productCardRefresh.observe(viewLifecycleOwner) {
            productCardViewModel.refresh()
        }

        // Arguments are read before the factories below, because InstanceFactory captures these
        // values as they are at that moment.
        arguments?.let {
            this.slaveId = it.getLong("slave_id")
            this.couponId = it.getLong("coupon_id")
            this.fromSource = it.getString(ARGUMENT_KEY_FROM, ARG_FROM_OTHER)
        }

        // Builds the presenter, the adapter and the coupon manager from the coupon component
        val componentImpl = (CouponComponentHolder.couponComponent as CouponComponentImpl).componentImpl
        val disposableFactory = InstanceFactory.create(mCompositeDisposableHelper)
        val fromSourceFactory = InstanceFactory.create(this.fromSource)
        val couponIdFactory = InstanceFactory.create(this.couponId)
        val slaveIdFactory = InstanceFactory.create(this.slaveId)
        val couponApiFactory = CouponApiFactory(componentImpl.stringProvider)
        val repositoryFactory = CouponRepositoryFactory(
            componentImpl.couponManagerProvider,
            componentImpl.couponServiceProvider,
            couponApiFactory,
            componentImpl.shopIdProvider,
            componentImpl.settingsProvider
        )
        // DoubleCheck memoizes the factory, so any later get on this provider would return the
        // same presenter.
        val presenterProvider = DoubleCheck.provider(
            CouponProductPresenterFactory(
                componentImpl.couponManagerProvider,
                disposableFactory,
                fromSourceFactory,
                couponIdFactory,
                slaveIdFactory,
                repositoryFactory
            )
        )
        val viewFactory = InstanceFactory.create(this)
        val listenerFactory = InstanceFactory.create(this)
        val adapterProvider = DoubleCheck.provider(
            CouponProductAdapterFactory(fromSourceFactory, viewFactory, listenerFactory)
        )

        // The casts expect these concrete types; any other type fails here with
        // ClassCastException.
        this.presenter = presenterProvider.get() as CouponProductPresenter
        this.adapter = adapterProvider.get() as SettingsAdapter
        this.couponManager = componentImpl.couponManagerProvider.get()

        // The presenter calls back through this link, which onDestroyView sets to null.
        this.presenter.view = this

        // Rotates the spinner from its current angle to 720 degrees over 600 ms, restarting
        // forever on a decelerating curve, so each cycle is two turns that slow toward the end.
        bottomButtonLoadingAnimator = ObjectAnimator.ofFloat(bottomButtonLoadingIcon, View.ROTATION, 360f * 2)
        bottomButtonLoadingAnimator.repeatMode = ValueAnimator.RESTART
        bottomButtonLoadingAnimator.repeatCount = ValueAnimator.INFINITE
        bottomButtonLoadingAnimator.duration = 600L
        bottomButtonLoadingAnimator.interpolator = DecelerateInterpolator(1.3f)

        adapter.itemClickListener = ItemClickListener(this)
        this.recyclerView.addItemDecoration(
                SpacingDecoration()
        )
        this.recyclerView.addOnScrollListener(this.scrollListener)
        this.recyclerView.adapter = adapter
        // Two columns; SpanLookup receives the fragment to size each row's span.
        this.recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
            this.spanSizeLookup = SpanLookup(this@CouponProductFragment)
        }
        // From here on, every change edits adapterItems and then notifies the adapter.
        adapter.dataList = adapterItems

        // Without a context the dialog is never assigned, and a later read of loginDialog throws.
        this.context?.let {
            loginDialog = AlertDialog.Builder(it)
                    .setTitle(CouponStringResources.coupon_take_login_dialog_message)
                    .setPositiveButton(StringRes2.ok, LoginDialogClickListener(this, 0))
                    .create()
        }

        ThemeManager.getInstance().setReloadBtnSolidColor(this.goHomeButton)
        this.goHomeButton.setOnClickListener(com.facebook.f_2(this, 2))
        ThemeManager.getInstance().setBtnSolidColor(this.reloadButton)
        this.reloadButton.setOnClickListener(ReloadClickListener(this, 2))
        // Non-null here because it was inflated at the start of this method.
        return this.rootView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.presenter.view = null
    }

    /**
     * Tracks on every resume; trackCouponDetailView returns early until a coupon has arrived. The
     * flag is cleared before the fetch, so the true fetch happens once per request. Logged-out or
     * unflagged resumes fetch with false.
     */
    override fun onResume() {
        super.onResume()
        this.trackCouponDetailView()
        if (LoginManager.isLogin() && this.shouldRefreshOnResume) {
            this.shouldRefreshOnResume = false
            this.presenter.fetchData(true)
        } else {
            this.presenter.fetchData(false)
        }
    }

    override fun showErrorView() {
        this.errorLayout.visibility = View.VISIBLE
    }

    /**
     * Builds the message from the error type; both first-download cases need firstDownloadData and
     * throw if it is null. Dates are shown in the short format. A title is added only for FAIL,
     * UNKNOWN and null types. An empty title or message is left out, so an empty server message
     * gives a dialog with only the button.
     */
    override fun showCollectError(e: CollectCouponException) {
        // 處理首次下載錯誤訊息
        val error = e.errorType
        val dateTime: CyteRoFirstDownloadByCyteRoIdData? = e.firstDownloadData

        var title = ""
        var message = when (error) {
            CollectCouponException.ErrorType.FIRST_DOWNLOAD_INVALID -> {
                getString(CouponStringResources.coupon_collect_first_download_error_not_in_date,
                        NineyiDateFormatter(dateTime!!.firstDownloadDateTime).also { it.shortFormat = true }.toString(),
                        NineyiDateFormatter(dateTime.startDateTime).also { it.shortFormat = true }.toString(),
                        NineyiDateFormatter(dateTime.endDateTime).also { it.shortFormat = true }.toString())
            }
            CollectCouponException.ErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED -> {
                getString(CouponStringResources.coupon_collect_first_download_error_already_collect,
                        NineyiDateFormatter(dateTime!!.firstDownloadDateTime).also { it.shortFormat = true }.toString(),
                        NineyiDateFormatter(dateTime.takenDateTime).also { it.shortFormat = true }.toString())
            }
            CollectCouponException.ErrorType.FAIL -> {
                e.serverMessage
            }
            CollectCouponException.ErrorType.UNKNOWN,
            null -> {
                e.serverMessage
            }
        }

        if (error != CollectCouponException.ErrorType.FIRST_DOWNLOAD_INVALID &&
            error != CollectCouponException.ErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED)
        {
            title = getString(CouponStringResources.cytero_get_fail_title)
        }

        context?.let {
            val builder = AlertDialog.Builder(it)
            if (title.isNotEmpty()) { builder.setTitle(title) }
            if (message.isNotEmpty()) { builder.setMessage(message) }
            builder.setPositiveButton(StringRes2.ok, CollectErrorClickListener(this, 0))
            // Blocks back and outside taps, so the dialog stays until the OK button is pressed.
            builder.setCancelable(false)
            builder.show()
        }
    }

    override fun showEmptyView() {
        this.emptyView.visibility = View.VISIBLE
    }

    /**
     * Finds the first CategoryItem wherever it now sits. If none is present nothing is removed,
     * but the flag is still set.
     */
    override fun removeCategoryItem() {
        isCategoryRemoved = true

        val categoryItemIndex = adapterItems.indexOfFirst {
            it is CategoryItem
        }
        if (categoryItemIndex != -1) {
            adapterItems.removeAt(categoryItemIndex)
            adapter.notifyItemRemoved(categoryItemIndex)
        }
    }

    /**
     * Spins the loader, clears the label and blocks clicks; bindCouponButton or stopBottomLoading
     * undoes this.
     */
    override fun startBottomLoading() {
        bottomButtonLoadingAnimator.start()
        this.useCouponActionView.text = ""
        this.useCouponActionView.isClickable = false
        this.bottomButtonLoadingIcon.isVisible = true
    }

    /**
     * Returns without tracking until both a context and a coupon exist. CyteRo is checked before
     * shipping, and coupons that are neither are not tracked here.
     */
    fun trackCouponDetailView() {
        val context = this.context ?: return
        val coupon = this.coupon ?: return

        if (coupon.isCyteRo()) {
            AnalyticsTracker.getInstance()
                    .trackScreenView(context.getString(BaseStringRes.fa_e_coupon_detail),
                            context.getString(CouponStringResources.coupon_product_title),
                            this.couponId.toString())
        } else if (CouponChecks.isShippingCoupon(coupon.type)) {
            AnalyticsTracker.getInstance()
                    .trackScreenView(context.getString(BaseStringRes.fa_shipping_coupon_detail),
                            context.getString(CouponStringResources.coupon_product_shipping_coupon_title),
                            this.couponId.toString())
        }
    }

    /**
     * Every call drops any gift coupon row. With z true, the new rows are appended to the end and
     * to productItems. With z false, the previous rows are removed and the new ones are inserted
     * at the product slot, one earlier once the category row is gone. For example, if
     * PRODUCT.position were 2, a removed category row puts them at index 1.
     */
    override fun showProducts(productList: List<ProductCardItemSource>, z: Boolean) {
        val productItemList = productList.map {
            ProductItem(it)
        }
        adapterItems.removeIf { it is GiftCouponItem }

        val trackingData = this.trackingData
        if (z) {
            this.productItems.addAll(productItemList)
            adapterItems.addAll(productItemList)
        } else {
            trackingData.productCards.clear()
            adapterItems.removeAll(this.productItems)
            this.productItems = ArrayList(productItemList)
            if (isCategoryRemoved) {
                adapterItems.addAll(CategoryType.PRODUCT.position - 1, this.productItems)
            } else {
                adapterItems.addAll(CategoryType.PRODUCT.position, this.productItems)
            }
        }
        // Cards are keyed by salePageId, so a repeated id replaces the earlier card; the view
        // model is refreshed only after the map is filled.
        productList.forEach {
            trackingData.productCards[it.salePageId] = ProductCardItem.create(it, ProductCardOptions("1:1", true, true))
        }
        productCardViewModel.refresh()
        adapter.notifyDataSetChanged()
    }

    /**
     * Values for the from argument; the shopping-cart CyteRo value also changes activity setup and
     * hides the toolbox.
     */
    companion object {
        private const val ARGUMENT_KEY_FROM = "from"
        private const val ARG_FROM_DIRECT_GIFT_COUPON_LIST = "arg_from_direct_gift_coupon_list"
        private const val ARG_FROM_POINT_EXCHANGE_GIFT_COUPON = "arg_from_point_exchange_gift_coupon"
        private const val ARG_FROM_SHOPPING_CART_GIFT_COUPON = "arg_from_shopping_cart_gift_coupon"
        private const val ARG_FROM_SHOPPING_CART_GIFT_COUPON_POINT_EXCHANGE = "arg_from_shopping_cart_gift_coupon_point_exchange"
        private const val ARG_FROM_SHOPPING_CART_CYTERO_FRAGMENT = "arg_from_shopping_cart_cytero"
        private const val ARG_FROM_OTHER = "arg_from_other"
    }

}
