/*
 * Shows a coupon above a two-column grid of products, with an optional category row and an action
 * button for the coupon at the bottom. onCreateView builds CouponProductPresenter and makes this
 * fragment its view, and onActivityCreated asks it for the first load. The presenter then calls
 * the CouponProductView overrides, which edit the shared `items` list in place and notify the
 * adapter at fixed ViewType positions. `items` starts with a coupon slot and a category slot,
 * product rows follow, and `productItems` marks which rows a non-paging reload replaces. The view
 * properties look up their views in rootView on every read, so they work only after onCreateView
 * has inflated it.
 */
package app.coupon.product

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.module.coupon.service.CollectCouponException
import app.core.BottomNavHelper
import unnamed.ContextClickListener
import app.analytics2.DedupTracker
import app.analytics2.GaEventTracker
import app.menu.item.MenuAction
import app.menu.item.MenuItemFactory
import app.menu.item.MenuItemHolder
import com.torlanix.base.views.dialog.LoadingDialogFragment
import app.ui.fragment.BaseFragment2
import app.base.ui.scroll.HomeScrollHandler
import app.core.base.util.date.DateFormatter
import app.navigation.PageNavigator
import app.theme.ThemeColorManager
import dialog.DialogHelper.showMessageDialog
import app.core.categorytree.tree.callback.CategorySelectCallback
import app.core.categorytree.tree.item.CategoryItem
import app.resources.CouponModule
import app.rx.DisposableHolder
import com.torlanix.R
import coupon.repository.CouponRepository
import cytero.model.CyteRoItem
import app.salepage.data.SalePageData
import util.StringUtils
import kotlin.NoWhenBranchMatchedException

/**
 * Passes itself to HomeScrollHandler as its callback; that handler stays disabled until showCoupon
 * has placed a coupon row.
 */
class CouponProductFragment : BaseFragment2(), CouponProductView,
        HomeScrollHandler.Callback {

    override fun showNetworkError() {
        errorLayout.visibility = View.GONE
    }

    /**
     * Picks the button state from the status ordinal first, then styles the button from that
     * state, and then chooses its label from the same ordinal.
     */
    override fun setCouponStatus(coupon: CyteRoItem) {

        // The numbers are the ordinals of the coupon's status
        when (coupon.status?.ordinal) {
            // Ordinals 1 and 2 hide the use button; 3 and 11 make it a clickable primary button;
            // every other value, null included, leaves it visible but not clickable.
            1, 2 ->
                buttonState = CollectState.NO_SHOW
            3, 11 -> buttonState = CollectState.COLLECT
            else -> buttonState = CollectState.NON_COLLECT
        }

        // buttonState was assigned in every branch just above, so the `!!` cannot throw here.
        when (buttonState!!) {
            CollectState.COLLECT -> {
                ThemeColorManager.getInstance().applyPrimaryButton(actionButton)
                actionButton.isClickable = true
                useCouponButton.visibility = View.VISIBLE
            }
            CollectState.NON_COLLECT -> {
                // The background changes only while the fragment has a context, but clickability
                // is set either way.
                context?.let {
                    actionButton.background = ContextCompat.getDrawable(it, R.drawable.btn_coupon_detail_action_none)
                }
                actionButton.isClickable = false
                useCouponButton.visibility = View.VISIBLE
            }
            // NO_SHOW leaves the action button's background and clickability as they were before
            // this call.
            CollectState.NO_SHOW -> useCouponButton.visibility = View.GONE
        }

        // A null status gets the invalidate text, but a non-null ordinal not listed here (for
        // example 16) throws NoWhenBranchMatchedException, so a status with a new ordinal needs
        // its own branch.
        actionButton.text = when (coupon.status?.ordinal) {
            null -> getString(R.string.coupon_list_item_status_invalidate)
            0 -> getString(R.string.detail_action_used)
            1, 2, 6 ->
                getString(R.string.coupon_list_item_status_out_of_stock)
            3 -> getString(R.string.detail_action_collect)
            4, 5, 13, 14, 15
            -> getString(R.string.coupon_list_item_status_invalidate)
            7, 9 -> getString(R.string.coupon_detail_no_action_reason_before_time)
            8 -> getString(R.string.coupon_detail_no_action_reason_collected_after_time)
            10 -> getString(R.string.coupon_detail_no_action_reason_after_time)
            11, 12 -> {
                // toInt() drops any fraction of the cost, so a cost of 150.9 would show as 150.
                getString(R.string.coupon_point_exchange_list_point_exchange,
                        coupon.exchangePointCost.toInt().toString())
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // Ends the spinner state that hideProgress starts.
        loadingIcon.visibility = View.GONE
        bottomButtonLoadingAnimator.cancel()
    }

    /**
     * Built in onCreateView to turn loadingIcon; because it is lateinit, any use before
     * onCreateView throws.
     */
    lateinit var bottomButtonLoadingAnimator: ObjectAnimator

    /**
     * Opens the coupon detail description with 0L and the point-exchange source tag, then finishes
     * the host activity.
     */
    override fun showLoginPrompt() {
        PageNavigator.openCouponDetailDescription(context, couponId, 0L, "arg_from_point_exchange_gift_coupon")
        requireActivity().finish()
    }

    /**
     * Created but not shown in onCreateView, and only if a context exists there; otherwise it
     * stays null.
     */
    var loginDialog: AlertDialog? = null

    /**
     * Set only by updateCoupon.
     */
    var couponData: CyteRoItem? = null

    /**
     * Null until the first setCouponStatus call.
     */
    var buttonState: CollectState? = null

    /**
     * Assigned by showCategories; a category selection dismisses its dialog.
     */
    var categoryPickerDialog: CategoryDialog? = null

    /**
     * Read by loadMore for the category id; set by a pick in the dialog and by showCategoryItem.
     */
    var selectedCategory: CategoryItem? = null

    /**
     * First-download errors build a message from dates in the default DateFormatter format and get
     * no title; any other error gets the generic title and the exception's own message.
     */
    override fun showCollectError(collectCouponException: CollectCouponException) {

        var errorMessage = ""
        var title = ""

        when (collectCouponException.errorType) {
            CollectCouponException.ErrorType.FIRST_DOWNLOAD_INVALID -> {
                val firstDownload = collectCouponException.firstDownloadData
                errorMessage = getString(R.string.coupon_collect_first_download_error_not_in_date,
                        DateFormatter(firstDownload.firstDownloadDateTime).apply { applyDefaultFormat() }.toString(),
                        DateFormatter(firstDownload.startDateTime).apply { applyDefaultFormat() }.toString(),
                        DateFormatter(firstDownload.endDateTime).apply { applyDefaultFormat() }.toString())
            }
            CollectCouponException.ErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED -> {
                val firstDownload = collectCouponException.firstDownloadData
                errorMessage = getString(R.string.coupon_collect_first_download_error_already_collect,
                        DateFormatter(firstDownload.firstDownloadDateTime).apply { applyDefaultFormat() }.toString(),
                        DateFormatter(firstDownload.takenDateTime).apply { applyDefaultFormat() }.toString())
            }
            else -> {
                title = getString(R.string.cytero_get_fail_title)
                errorMessage = collectCouponException.errorMessage
            }
        }

        // No dialog appears when the fragment is detached. The dialog cannot be cancelled, so
        // closing it always goes through OK, which reloads the coupon.
        context?.let {
            val builder = AlertDialog.Builder(it)
            if (title.isNotEmpty()) builder.setTitle(title)
            if (errorMessage.isNotEmpty()) builder.setMessage(errorMessage)
            builder.setPositiveButton(R.string.ok,
                    { _, _ -> presenter.loadCoupon(false) }).setCancelable(false).show()
        }
    }

    // Data
    var shareItem: MenuItemHolder? = null
    /**
     * True from dismissCategories until the next showCategoryItem; while true, showSalePages
     * inserts fresh product rows one slot earlier.
     */
    var isCategoryRemoved: Boolean = false

    /**
     * Uses category id 0 when nothing is selected. The offset is the number of product rows
     * already listed, so with 20 rows shown the call is onLayoutChanged(id, 20, PAGE_SIZE, true).
     */
    override fun loadMore() {
        val category: CategoryItem? = selectedCategory
        val categoryId: Int = category?.category?.getCategoryId() ?: 0
        // Counts only product rows, so the coupon and category rows do not inflate the offset.
        val itemCount = adapter.items.filterIsInstance<CouponProductListItem>().size

        presenter.onLayoutChanged(categoryId, itemCount, CouponProductPresenter.PAGE_SIZE, true)
    }

    var rootView: View? = null
    /**
     * slaveId and couponId come from arguments in onCreateView and stay 0 when the key is missing.
     */
    var slaveId: Long = 0
    var couponId: Long = 0
    /**
     * When true and the user is logged in, onResume clears it and reloads with loadCoupon(true).
     */
    var needsRefresh: Boolean = false

    /**
     * Argument keys read in onCreateView.
     */
    val KEY_COUPON_ID = "coupon_id"
    val KEY_SLAVE_ID = "slave_id"
    val KEY_FROM = "from"

    /**
     * Built in onCreateView; lateinit, so calls before then throw.
     */
    lateinit var presenter: CouponProductPresenter

    /**
     * fromSource defaults to "arg_from_other", so without arguments this is false.
     */
    fun isFromShoppingCart(): Boolean = "arg_from_shopping_cart" == fromSource

    override fun clearList() {
        progressBar.visibility = View.VISIBLE
    }

    // UIs
    val loadingIcon: ImageView get() = rootView?.findViewById<View>(R.id.coupon_product_btn_use_coupon_action_loading) as ImageView
    /**
     * Like the other view properties here, calls findViewById on each read; the cast throws while
     * rootView is null.
     */
    val toolbox: FloatingToolbox get() = rootView?.findViewById<View>(R.id.coupon_product_floating_toolbox) as FloatingToolbox
    val actionButton: TextView get() = rootView?.findViewById<View>(R.id.coupon_product_btn_use_coupon_action) as TextView
    val useCouponButton: FrameLayout get() = rootView?.findViewById<View>(R.id.coupon_product_btn_use_coupon) as FrameLayout
    val errorLayout: ConstraintLayout get() = rootView?.findViewById<View>(R.id.coupon_product_error) as ConstraintLayout
    val recyclerView: RecyclerView get() = rootView?.findViewById<View>(R.id.recycler_view) as RecyclerView
    val emptyView: ImageView get() = rootView?.findViewById<View>(R.id.empty_view) as ImageView
    val progressBar: ProgressBar get() = rootView?.findViewById<View>(R.id.progress) as ProgressBar
    val goHomeButton: TextView get() = rootView?.findViewById<View>(R.id.btn_go_home) as TextView
    val reloadButton: TextView get() = rootView?.findViewById<View>(R.id.btn_reload) as TextView
    /**
     * Lazy, so one LoadingDialogFragment is created on first use by dismissDialog or refresh and
     * reused after that.
     */
    val loadingDialogProvider = lazy { LoadingDialogFragment() }
    // Fields
    lateinit var adapter: CouponProductAdapter
    // variables
    var fromSource: String = "arg_from_other"
    lateinit var couponManager: CouponRepository
    /**
     * Disabled at first; showCoupon enables it once the coupon row exists.
     */
    val scrollListener = HomeScrollHandler(this, null).apply { enabled = false }
    /**
     * Column count of the grid; GridSpanSizeLookup decides how many columns each row takes.
     */
    val spanCount = 2

    /**
     * Tells the bottom navigation whether the page was opened from the shopping cart, and hides
     * the floating toolbox in that case.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BottomNavHelper.updateBottomNav(activity, isFromShoppingCart())
        if (isFromShoppingCart()) {
            toolbox.visibility = View.GONE
        }
        // The first load runs only after the activity exists, so BottomNavHelper has already set up
        // the page when results arrive.
        this.presenter.loadCoupon(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and there is no share item.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        activity?.let {
            // The share icon starts hidden and onLoadMore shows it; taps on the share provider go
            // to CyteRoShareHandler.
            shareItem = MenuItemFactory.create(it, menu, MenuAction.Share)
            shareItem?.icon?.visibility = View.GONE
            (shareItem?.actionProvider as? ShareActionProvider)?.clickListener = CyteRoShareHandler(it, this, menu)
        }
    }

    /**
     * The order matters: inflate, read arguments, build the presenter from them, then the adapter,
     * the animator (which needs loadingIcon) and the list setup.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Views are inflated before the view properties are read; one read while
        // rootView is null fails on the cast.
        rootView = inflater.inflate(R.layout.coupon_product_view, container, false)

        setActionBarTitle(R.string.coupon_product_title)

        // load arguments
        arguments?.let {
            slaveId = it.getLong(KEY_SLAVE_ID)
            couponId = it.getLong(KEY_COUPON_ID)
            // A missing "from" key falls back to "arg_from_other".
            fromSource = it.getString(KEY_FROM, "arg_from_other")
        }

        // The `!!` throws if CouponModule's component has not been set up.
        val component = CouponModule.getInstance().component!!
        val compositeDisposableHelper = DisposableHolder()

        // The presenter and couponManager each ask the provider separately; whether they get one
        // shared instance depends on that provider.
        presenter = CouponProductPresenter(component.couponManagerProvider.get(), compositeDisposableHelper, fromSource, couponId, slaveId)

        adapter = CouponProductAdapter(
                fromSource,
                getString(R.string.fa_e_coupon_detail)
        )
        couponManager = component.couponManagerProvider.get()

        // Wired before onActivityCreated starts the first load, so callbacks have a view to reach.
        presenter.view = this
        // Each 600 ms cycle turns the icon 720 degrees (two full turns) with easing, and restarts
        // until cancel() is called.
        bottomButtonLoadingAnimator = ObjectAnimator.ofFloat(loadingIcon, View.ROTATION, 720f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 600
            interpolator = DecelerateInterpolator(1.3f)
        }

        // A bridge to communicate with the viewHolders.
        adapter.listener = CouponItemListener(this)
        recyclerView.addItemDecoration(CouponGridItemDecoration())
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = GridSpanSizeLookup(this@CouponProductFragment)
        }
        // The adapter holds this same list object, so later edits to items followed by notify
        // calls update the grid without copying.
        adapter.items = items
        adapter.salePageListener = ItemImpressionTracker(this)

        this.context?.let {
            loginDialog = AlertDialog.Builder(it)
                    .setTitle(R.string.coupon_login_dialog_title)
                    .setPositiveButton(R.string.ok, LoginDialogClickListener(this)).create()
        }

        this.actionButton.setOnClickListener(LoginGuardClickListener(this))
        ThemeColorManager.getInstance().applyPrimaryButton(reloadButton)
        // The reload and home buttons share one listener type, told apart by its first argument.
        reloadButton.setOnClickListener(ContextClickListener(0,
                this))

        ThemeColorManager.getInstance().applySecondaryButton(goHomeButton)
        goHomeButton.setOnClickListener(ContextClickListener(1,
                this))

        return rootView
    }

    /**
     * The animator is cancelled before the views go, and the presenter drops its reference to this
     * fragment after the view is destroyed.
     */
    override fun onDestroyView() {
        bottomButtonLoadingAnimator.cancel()
        super.onDestroyView()
        presenter.view = null
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            GaEventTracker.logViewScreen(
                    it.getString(R.string.fa_e_coupon_detail),
                    it.getString(R.string.coupon_product_title),
                    couponId.toString(),
                    false)
        }
        // Reloads on return only when logged in and flagged, and passes true, unlike the first
        // load.
        if (StringUtils.isLoggedIn() && needsRefresh) {
            needsRefresh = false
            presenter.loadCoupon(true)
        }

        // Rebinds every product row on resume and leaves the coupon and category rows alone.
        for (o in items.withIndex()) {
            if (o.value is CouponProductListItem) adapter.notifyItemChanged(o.index)
        }
    }

    // CouponProductView Interface
    override fun showContent() {
        errorLayout.visibility = View.VISIBLE
    }

    /**
     * The dialog's button opens the login page.
     */
    override fun showErrorMessage(msg: String) {
        showMessageDialog(context, msg) { _, _ -> PageNavigator.openLogin(context, null, null) }
    }

    /**
     * Removes any existing ProductItem and adds the new one. Without a category row it goes at the
     * end; otherwise it goes at the CATEGORY index and shifts the category row and everything
     * after it down by one.
     */
    override fun showCoupon(coupon: CyteRoItem) {

        // coupon is non-null, so this block always runs.
        coupon?.let {

            val coupons = items.withIndex().filter {indexed -> indexed.value is ProductItem }.map {iv -> iv.value as ProductItem }
            coupons.forEach {
                items.remove(it)
            }

            val categories = items.withIndex().filter { it.value is CategoryViewItem }.map { it.value as CategoryViewItem }

            if (categories.isEmpty()) items.add(ProductItem(coupon))
            else items.add(CouponProductAdapter.ViewType.CATEGORY.position, ProductItem(coupon))
            scrollListener.enabled = true
            adapter.notifyDataSetChanged()

        }
    }

    override fun showTitle(msg: String) {
        // Pressing the collect dialog's first button reloads the coupon without the refresh flag.
        val firstButtonClickListener = DialogInterface.OnClickListener { _, _ -> presenter.loadCoupon(false) }
        couponManager.createCollectDialog(requireContext(), msg, firstButtonClickListener).show()
    }

    override fun hideLoading() {
        emptyView.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        useCouponButton.visibility = View.GONE
    }

    /**
     * Builds the category dialog and its callback and stores it, but does not show it.
     */
    override fun showCategories(categoryList: List<CategoryItem>) {
        context?.let {
            val dialog = CategoryDialog(it, categoryList)
            dialog.categoryTree.treeController.selectCallback = object : CategorySelectCallback {
                override fun onCategorySelected(wrapper: CategoryItem, position: Int) {
                    GaEventTracker.trackCategoryEventWithLabel(getString(R.string.fa_e_coupon_detail),
                            wrapper.category.getCategoryId().toString(),
                            wrapper.category.getName())
                    // Empties eventSource.seenIds, so products seen under the previous category
                    // are not treated as already seen.
                    eventSource.seenIds.clear()
                    selectedCategory = wrapper
                    categoryPickerDialog?.dialog?.dismiss()
                    // Replaces every category row with the selected category and notifies each
                    // changed position.
                    for (index in items.withIndex()) {
                        items.let {
                            if (index.value is CategoryViewItem) {
                                it[index.index] = CategoryViewItem(wrapper)
                                adapter.notifyItemChanged(index.index)
                            }
                        }
                    }
                    // Restarts at offset 0 with paging off, so the product rows are replaced
                    // rather than extended.
                    presenter.onLayoutChanged(wrapper.category.categoryId, 0, CouponProductPresenter.PAGE_SIZE, false)
                }

                override fun onCategoryTreeDismissed(position: Int) {}
            }
            categoryPickerDialog = dialog
        }
    }

    /**
     * Removes only the first category row found; the break also stops the loop after the list has
     * changed.
     */
    override fun dismissCategories() {
        isCategoryRemoved = true
        for (o in items.withIndex()) {
            if (o.value is CategoryViewItem) {
                items.removeAt(o.index)
                adapter.notifyItemRemoved(o.index)
                break
            }
        }
    }

    override fun showCategoryItem(category: CategoryItem) {
        GaEventTracker.trackCategoryEventWithLabel(getString(R.string.fa_e_coupon_detail),
                category.category.getCategoryId().toString(),
                category.category.getName())
        // Keeps the flag before resetting it, so the branch below knows whether the row must be
        // inserted back.
        val wasRemoved = isCategoryRemoved
        isCategoryRemoved = false
        selectedCategory = category
        val item = CategoryViewItem(category)
        // Overwrites the slot at the CATEGORY position while the category row is still there;
        // after dismissCategories has removed it, the row is inserted back at that position.
        if (wasRemoved) {
            items.add(CouponProductAdapter.ViewType.CATEGORY.position, item)
            adapter.notifyItemInserted(CouponProductAdapter.ViewType.CATEGORY.position)
        } else {
            items[CouponProductAdapter.ViewType.CATEGORY.position] = item
            adapter.notifyItemChanged(CouponProductAdapter.ViewType.CATEGORY.position)
        }
    }

    /**
     * Paging appends the new rows to the end of both lists. Otherwise the old product rows are
     * removed and the new ones inserted at the PRODUCT position, or one position earlier while the
     * category row is gone.
     */
    override fun showSalePages(productList: List<SalePageData>, isPaging: Boolean) {
        val pendingList = ArrayList<CouponProductListItem>()
        productList.forEach {
            pendingList.add(CouponProductListItem(it))
        }
        if (isPaging) {
            productItems.addAll(pendingList)
            items.addAll(pendingList)
        } else {
            items.removeAll(productItems)
            productItems = pendingList
            if (isCategoryRemoved)
                items.addAll(CouponProductAdapter.ViewType.PRODUCT.position - 1, pendingList)
            else
                items.addAll(CouponProductAdapter.ViewType.PRODUCT.position, pendingList)
        }
        // Rows may have moved, been removed and been added in one pass, so the whole list is
        // refreshed.
        adapter.notifyDataSetChanged()
    }

    override fun showProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * Starts the spinner, clears the label and blocks taps until setCouponStatus or showRetry ends
     * it.
     */
    override fun hideProgress() {
        bottomButtonLoadingAnimator.start()
        actionButton.text = ""
        actionButton.isClickable = false
        loadingIcon.visibility = View.VISIBLE
    }

    /**
     * Restores clickability and hides the spinner, but leaves the label empty until
     * setCouponStatus sets it.
     */
    override fun showRetry() {
        bottomButtonLoadingAnimator.cancel()
        actionButton.isClickable = true
        loadingIcon.visibility = View.GONE
    }

    /**
     * Replaces only the coupon slot, at the fixed COUPON_VIEW position.
     */
    override fun updateCoupon(coupon: CyteRoItem) {
        couponData = coupon
        items[CouponProductAdapter.ViewType.COUPON_VIEW.position] = CouponViewItem(coupon)
        adapter.notifyItemChanged(CouponProductAdapter.ViewType.COUPON_VIEW.position)
    }

    override fun onLoadMore() {
        shareItem?.icon?.visibility = View.VISIBLE
    }

    /**
     * Shows the collect-success toast, with empty text when there is no context.
     */
    override fun scrollToTop() {
        Toast.makeText(
                context,
                context?.getString(R.string.coupon_detail_collect_success) ?: "",
                Toast.LENGTH_SHORT).show()
    }

    override fun dismissDialog() {
        // Uses an empty tag with the parent fragment manager.
        loadingDialogProvider.value.show(parentFragmentManager, "")
    }

    override fun refresh() {
        loadingDialogProvider.value.dismiss()
    }

    /**
     * Starts with the coupon slot then the category slot; the fixed ViewType positions index into
     * this order.
     */
    val items: ArrayList<ListItem<*>> =
            arrayListOf(CouponViewItem(), CategoryViewItem())

    /**
     * The product rows currently in items; a non-paging showSalePages removes exactly these before
     * inserting new ones.
     */
    var productItems: ArrayList<CouponProductListItem> = arrayListOf()

    /**
     * Shared with the category callback, which clears its seenIds when the category changes.
     */
    val eventSource: DedupTracker<SalePageData> = DedupTracker()

}
