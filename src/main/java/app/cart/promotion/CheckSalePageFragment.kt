/*
 * Runs the cart's sale-page check screen: it binds the inflated layout, shows the presenter's item
 * list in a RecyclerView, and answers the view callbacks that the presenter and the two buy-extra
 * presenters call. The call order matters. onAttach stores the context and the optional
 * CheckoutDelegate host, onCreate builds the presenter with that host, and onCreateView binds
 * every view, registers this fragment with the buy-extra coordinators and creates the adapter.
 * renderShoppingCart then rebuilds the presenter state, points the adapter at the presenter's
 * items and wires each row action to a presenter call or a navigation step. Each network request
 * adds its disposable to a holder, and onDestroyView undoes the coordinator registration made in
 * onCreateView.
 */
package app.cart.promotion

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.FacebookEvents
import app.analytics2.GaEventTracker
import app.api.ApiReturnCode
import json.JsonHelper
import app.bridge.theme.CartInfo
import app.bridge.theme.CartItemSource
import app.shoppingcart.buyextra.BuyExtraLoadingView
import app.shoppingcart.buyextra.BuyExtraPresenterImpl
import app.shoppingcart.buyextra.BuyExtraPresenterResultListener
import app.shoppingcart.buyextra.BuyExtraResponseSubscriber
import app.shoppingcart.buyextra.BuyExtraThresholdPresenter
import app.shoppingcart.buyextra.BuyExtraThresholdResultListener
import app.shoppingcart.buyextra.BuyExtraPresenter.Refreshable
import app.shoppingcart.giftcoupon.chooser.GiftCouponChooserFragment
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointData
import app.cart.promotion.oversea.OverseaShippingItem
import app.cart.promotion.oversea.OverseaShippingListView
import app.cart.salepage.SalePageCartItemAlt
import app.cart.salepage.SalePageCartItemBasic
import app.cart.salepage.SalePageCartItemLite
import app.cart.salepage.SalePageItem
import app.cart.salepage.UnmappedAreaSalePageItem
import app.cart.salepage.UnmappedShippingTypeSalePageItem
import app.cms.config.AppConfig
import app.display.FavoriteStore
import app.display.CallbackHost
import app.navigation.NavigationTarget
import app.navigation.PageNavigator
import app.navigation.FragmentSwitcher
import app.core.remote.api.CartApi
import app.price.PriceFormatHelper
import app.ui.route.ActivityRoute
import app.theme.applySchedulers
import app.shipping.ShippingProfileType
import app.core.ShopApp
import com.torlanix.R
import app.shoppingcart.callback.ApiCallback
import app.shoppingcart.callback.CartCountListener
import app.shoppingcart.callback.StringCallback
import app.display.CallbackHost.SuccessCallback
import app.shoppingcart.checkout.CheckoutFragment
import app.shoppingcart.salepage.click.CartCountSubscriber
import app.shoppingcart.salepage.click.CheckoutDelegate
import app.shoppingcart.salepage.click.DeleteItemSubscriber
import app.shoppingcart.salepage.click.FavoriteFlatMapper
import app.shoppingcart.salepage.click.FavoriteSubscriber
import app.shoppingcart.salepage.click.ShoppingCartBaseFragment
import app.shoppingcart.salepage.click.SoldOutItemMapper
import app.shoppingcart.salepage.click.SoldOutStockMapper
import app.shoppingcart.salepage.click.SoldOutSubscriber
import app.shoppingcart.salepage.click.UpdateQtySubscriber
import app.theme.ThemeColorManager
import app.theme.dpToPx
import app.theme.getTintedDrawableRes
import app.theme.showAlertDialogWithCancel
import app.theme.showMessageDialogOneButton
import app.theme.showOkDialog
import app.theme.showTwoButtonDialog
import app.ui.radio.Navigator
import app.util.FeatureToggle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.data.model.apirequest.ShoppingCartUpdateQtyValue
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import com.torlanix.module.shoppingcart.ui.checksalepage.oversea.NyBottomSheetDialog
import com.torlanix.module.shoppingcart.ui.checksalepage.oversea.ScrimView
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.TorlanixEmptyView
import com.torlanix.views.ProgressBarView
import io.reactivex.Flowable
import org.greenrobot.eventbus.EventBus
import app.theme.hideKeyboard
import java.math.BigDecimal
import com.torlanix.R as BaseR

/**
 * Acts as the presenter's ShoppingCartView, the buy-extra coordinators' Refreshable and loading
 * view, and a FeatureToggle. Members that touch views or mAdapter need onCreateView to have run
 * first, because those lateinit fields are only assigned there.
 */
class CheckSalePageFragment : ShoppingCartBaseFragment(), Refreshable, BuyExtraLoadingView, ShoppingCartView, FeatureToggle {

    /**
     * Assigned in onCreateView. hideLoading, onDataLoaded, notifyAdapterChanged and the item
     * decoration all read it, so reading it earlier throws.
     */
    private lateinit var mAdapter: ShoppingCartAdapter
    /**
     * Taken from the host in onCreateView. It stays null when the activity is not a
     * CheckoutDelegate, and then every buyExtra?. call in this class does nothing.
     */
    private var buyExtra: BuyExtraPresenterImpl? = null
    private var thresholdBuyExtra: BuyExtraThresholdPresenter? = null
    /**
     * Set in onAttach only when the activity implements CheckoutDelegate. onCreate passes it to
     * the presenter, so the presenter may receive null.
     */
    private var host: CheckoutDelegate? = null
    /**
     * Lazy, so the FavoriteStore is first built inside moveToFavorite's success callback, using
     * whatever activity is attached at that moment.
     */
    private val favoriteTrackerLazy by lazy { FavoriteStore(activity) }
    /**
     * Built in onCreate with the host from onAttach. The adapter reads its item list, and most
     * dialogs and row handlers call back into it.
     */
    lateinit var presenter: ShoppingCartPresenterImpl

    /**
     * Set in onAttach. The colour lookups and string lookups in the footer and button code use it.
     */
    private lateinit var mContext: Context

    // Views
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Shown by showBottomError with either the over-limit or the under-limit text. hideBottomError
     * only hides it again.
     */
    private lateinit var mBottomErrorText: TextView
    private lateinit var mBottomErrorNoSpaceText: TextView
    private lateinit var mProgressBarView: ProgressBarView
    private lateinit var mTopLayout: LinearLayout
    private lateinit var mBottomLayout: LinearLayout

    // shoppingcart_step1_progress
    private lateinit var mStep1Progress: View
    private lateinit var mStep1Text: TextView

    /**
     * Built by hand in onCreateView from three views. updateTopBar later shows or hides it.
     */
    private lateinit var mShoppingCartTopBar: CartMessageView

    private lateinit var mEmptyView: TorlanixEmptyView

    /**
     * Its enabled state is switched by showBubbleHint and hideBubbleHint. Its colours are set by
     * showBottomError, setNextStepButtonDisabled and highlightNextStepButton.
     */
    private lateinit var mShoppingCartBottomNextStep: Button

    private lateinit var mBubbleHintLayout: ConstraintLayout
    private lateinit var mBubbleHint: TextView

    private lateinit var mFooterLayout: ConstraintLayout
    private lateinit var mFooterLoyaltyPoint: LoyaltyPointFooterView
    private lateinit var mFooterTotalPayment: TextView

    private lateinit var mFooterShippingAreaTitle: TextView
    private lateinit var mFooterShippingArea: TextView
    private lateinit var mIconOverseasOpenSheet: TextView
    private lateinit var mIconOverseas: TextView
    private lateinit var mShippingLayout: ConstraintLayout

    /**
     * Bottom sheet that hosts mOverseaShippingListView. isEnabled and the footer click listener
     * both check whether it is partially shown.
     */
    private lateinit var mOverseaSheetDialog: NyBottomSheetDialog
    /**
     * Created in code, not inflated. It only becomes the sheet's content when the shipping footer
     * is tapped in oversea mode.
     */
    private lateinit var mOverseaShippingListView: OverseaShippingListView

    private lateinit var mScrimView: ScrimView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context

        // The context must be an Activity, otherwise this cast throws. Activities that are not
        // CheckoutDelegate leave host null.
        val activity = context as Activity
        if (activity is CheckoutDelegate) {
            host = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onAttach always runs before onCreate, so host already has its final value when it goes
        // into the presenter.
        presenter = ShoppingCartPresenterImpl(this, mIShoppingCartDataManager, host)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.shoppingcart_check_salepage, container, false)

        // The WebView found under preload_webview gets a plain WebViewClient, JavaScript and DOM
        // storage, and no zoom. It then loads a page on the shop host.
        val webView = view.findViewById<View>(R.id.preload_webview) as WebView
        webView.webViewClient = WebViewClient()
        webView.requestFocus(View.FOCUS_DOWN)
        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        hideKeyboard(webView.context, webView)
        // The custom host is used only when all three checks pass: the custom-host feature is on,
        // the host-settings flag is set, and customHost is non-empty. If any one fails, for
        // example the flag is set but customHost is empty, defaultHost is used.
        val domain: String = if (AppConfig.isCustomHostEnabled && AppConfig.hostSettings.customHostFlag && AppConfig.customHost.isNotEmpty()) AppConfig.customHost else AppConfig.defaultHost
        // The URL is always https and carries the configured shopId as a query parameter.
        val url = "https://$domain/V2/TradesOrder/TradesOrderList?&shopId=${AppConfig.shopId}"
        webView.loadUrl(url)

        mScrimView = view.findViewById<View>(R.id.scrimView) as ScrimView
        mShippingLayout = view.findViewById(R.id.footer_shipping_layout)
        mOverseaSheetDialog = view.findViewById(R.id.overseaSheetDialog)
        mFooterTotalPayment = view.findViewById(R.id.footer_total_payment)
        mFooterShippingArea = view.findViewById(R.id.footer_shipping_area)
        mIconOverseasOpenSheet = view.findViewById(R.id.icon_overseas_open_sheet)
        mIconOverseas = view.findViewById(R.id.icon_overseas)
        mFooterShippingAreaTitle = view.findViewById(R.id.footer_shipping_area_title)
        mFooterLayout = view.findViewById(R.id.shopping_cart_footer_layout)
        // This list view is not in the layout. It is built here with the attached context and kept
        // for reuse by every updateShippingArea call.
        mOverseaShippingListView = OverseaShippingListView(mContext)
        // The sheet receives the scrim view before any content is set, so the scrim is in place
        // before the first time the sheet opens.
        mOverseaSheetDialog.setScrimView(mScrimView)

        mFooterLoyaltyPoint = view.findViewById(R.id.shoppingcartLoyaltyFooter)
        mRecyclerView = view.findViewById(R.id.shoppingcart_recycler_view)
        mBottomErrorText = view.findViewById(R.id.bottom_error_text)
        mBottomErrorNoSpaceText = view.findViewById(R.id.bottom_error_nospace_text)
        mProgressBarView = view.findViewById(R.id.shoppingcart_progressbar_view)

        // The top bar is built from the error container, its decorative line, and a general error
        // TextView inflated against the container without attaching it.
        mShoppingCartTopBar =
                CartMessageView().apply {
                    this.container = view.findViewById(R.id.top_error_container)
                    this.decoView = view.findViewById(R.id.top_error_text_bg_line)
                    this.messageView =
                            LayoutInflater.from(this.container.context)
                                    .inflate(
                                            R.layout.shoppingcart_top_error_view_general,
                                            this.container,
                                            false
                                    ) as TextView
                    // Clearing the container first leaves the inflated message view as its only
                    // child, whatever the layout already put inside it.
                    this.container.removeAllViews()
                    this.container.addView(this.messageView)
                }

        mTopLayout = view.findViewById(R.id.top_info_layout)
        mStep1Text = view.findViewById(R.id.tv_shoppingcart_step1)
        mStep1Progress = view.findViewById(R.id.view_shoppingcart_step1_progress)
        // The step-1 label and the progress bar get the same colour: the theme's money colour,
        // with regular red passed to getMoneyColor.
        mStep1Text.setTextColor(ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(mContext, R.color.cms_color_regularRed)))
        mStep1Progress.setBackgroundColor(ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(mContext, R.color.cms_color_regularRed)))

        mBottomLayout = view.findViewById(R.id.bottom_info_layout)
        mEmptyView = view.findViewById(R.id.shoppingcart_empty_view)

        mShoppingCartBottomNextStep = view.findViewById(R.id.shoppingcart_next_step_button)
        mBubbleHint = view.findViewById(R.id.bubble_hint_message)
        mBubbleHintLayout = view.findViewById(R.id.shoppingcart_check_salepage_bubble_hint)

        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // Offsets are computed per child from its adapter position. A negative position, which a
        // view being removed can have, gets no offsets at all.
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

                val position = parent.getChildAdapterPosition(view)
                if (position >= 0) {
                    // The first row never gets a top offset. For other rows the offset is the
                    // value getType() returns for the presenter item at that index, so
                    // presenter.getItems() must stay index-aligned with the adapter.
                    val topMargin = if (position == 0) {
                        0
                    } else {
                        val item = presenter.getItems()[parent.getChildAdapterPosition(view)]
                        item.getType()
                    }
                    // Only the last adapter position gets a bottom offset, 10dp converted to
                    // pixels with the current display metrics. With 8 items, only position 7 gets
                    // it.
                    val bottomMargin = if (position == mAdapter.itemCount - 1) dpToPx(10f, resources.displayMetrics) else 0
                    outRect.set(0, topMargin, 0, bottomMargin)
                }
            }
        })

        // The next-step button only calls presenter.clearItems(). Whether it can be tapped depends
        // on the bubble hint calls.
        mShoppingCartBottomNextStep.setOnClickListener {
            presenter.clearItems()
        }

        // This registration lives on the host's shared buy-extra presenters. onDestroyView removes
        // this fragment from the same refreshables lists, so a destroyed view is not refreshed.
        buyExtra = host?.getBuyExtraPresenter()
        buyExtra?.coordinator?.refreshables?.add(this)
        buyExtra?.loadingView = this

        // Same registration for the threshold presenter. If the host is missing or returns null,
        // both steps are skipped.
        thresholdBuyExtra = host?.getThresholdBuyExtraPresenter()
        thresholdBuyExtra?.coordinator?.refreshables?.add(this)
        thresholdBuyExtra?.loadingView = this

        // The adapter gets both buy-extra presenters, and either may be null here.
        mAdapter = ShoppingCartAdapter(activity, buyExtra, thresholdBuyExtra)
        mRecyclerView.adapter = mAdapter
        // Swipe gestures come from an ItemTouchHelper whose callback is built on the adapter. Once
        // a swipe finishes, the swiped row stays off screen until it is rebound.
        val swipeToDeleteCallback = ShoppingCartSwipeCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(mRecyclerView)
        // The item-count request starts as soon as the view exists, so the badge value is
        // refreshed on every view creation.
        refreshCartCount()

        return view
    }

    /* Start shopping cart implementation */

    override fun hideLoading() {
        // presenter.countItems(16, 13) gives how many leading items to skip before the spacing
        // row. A result of 0 inserts nothing and leaves the category unchanged.
        var count = presenter.countItems(16, 13)
        if (count > 0) {
            // The spacing row goes one slot past the counted items. With a count of 2, the index
            // becomes 3, the item is set at 3, and the adapter is told of an insertion at 3.
            count++
            presenter.setItemAt(count, ShoppingCartSpacingItem(activity))
            // notifyItemInserted updates just that slot instead of rebinding the whole list.
            mAdapter.notifyItemInserted(count)
            val item = presenter.getItems()[count]
            // The category string is chosen from the status of the item read back at that same
            // index: status 13 gives the module1 string, and any other status gives the module2
            // string.
            if (item.getStatus() == 13) {
                buyExtra?.category = ShopApp.context.getString(R.string.fa_shopping_cart_module1)
            } else {
                buyExtra?.category = ShopApp.context.getString(R.string.fa_shopping_cart_module2)
            }
        }
    }

    override fun onDataLoaded() {
        // Same slotting rule as hideLoading, but only status 13 items are counted. With 2 of
        // them, the middle margin item lands at index 3.
        val count = presenter.countItems(13)
        // A count of 0 leaves the list untouched. This matters because renderShoppingCart calls
        // this method right after binding cached threshold data.
        if (count > 0) {
            val buyExtraItemPosition = count + 1
            presenter.setItemAt(buyExtraItemPosition, ShoppingCartMiddleMarginItem(activity))
            mAdapter.notifyItemInserted(buyExtraItemPosition)
        }
    }

    override fun refresh() {
        // Coordinators that hold this fragment in their refreshables call this. The whole response
        // is presenter.onDestroy().
        presenter.onDestroy()
    }

    override fun showProgress() {
        mProgressBarView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        mProgressBarView.visibility = View.GONE
    }

    /**
     * Fetches the cart item count for the current shop and posts it to CallbackHost.liveData as an
     * Int. postValue can be called off the main thread, and observers receive the latest value.
     */
    fun refreshCartCount() {
        val listener = CartCountListener { count ->
            CallbackHost.liveData.postValue(count.toInt())
        }
        val shopId = getShopId()
        val s = TorlaNixApiClient.getShoppingCartItemCount(shopId).subscribeWith(CartCountSubscriber(this, listener))
        // The subscription joins the fragment's disposable holder, so its lifetime follows that
        // holder rather than the request.
        disposableHolder.disposables.add(s)
    }

    /**
     * Sends the remove request with the wrapper's quantity, sortIndex and shippingType, plus the
     * optional type pair. The local row is only touched once the request succeeds.
     */
    override fun deleteItem(wrapper: CartInfo, optionalTypeDef: String, optionalTypeId: Int, position: Int) {

        val c = object : StringCallback {
            override fun onResponse(response: String) {

                // The row is removed locally only after the server answers. The position can be -1
                // when the delete started from onSalePageDelete rather than from a swipe.
                presenter.removeItemAt(wrapper, position)

                // The count is fetched again after the removal so the badge matches the server.
                refreshCartCount()

                GaEventTracker.trackCategoryEventWithLabel(
                    getString(R.string.ga_data_category_shopingcart),
                    getString(R.string.ga_data_action_shoppingcart_delete),
                    wrapper.quantity.toString()
                )

                // A second, e-commerce-style remove event is sent with the same wrapper fields
                // that move-to-favorite sends.
                GaEventTracker.logRemoveFromCart(
                    wrapper.quantity.toString(),
                    wrapper.title,
                    wrapper.shippingFee?.toDouble(),
                    wrapper.sortIndex.toString(),
                    wrapper.currency,
                    wrapper.groupId.toLong()
                )
            }
        }
        // Only the success path is handled in this method. Any failure handling belongs to
        // DeleteItemSubscriber.
        val d = TorlaNixApiClient.getShoppingCartRemoveItem(
            getShopId(),
            wrapper.quantity,
            wrapper.sortIndex,
            wrapper.shippingType,
            optionalTypeDef,
            optionalTypeId
        )
                .subscribeWith(DeleteItemSubscriber(this, c))
        disposableHolder.disposables.add(d)
    }

    /**
     * Shows three choices: delete calls presenter.updateItemAt, move-to-favorites calls
     * presenter.addSalePageGroup, and cancel restores the row. The first two show progress before
     * handing off to the presenter.
     */
    override fun showDeleteItemDialog(wrapper: CartInfo, type: Int, position: Int) {

        showTwoButtonDialog(
            context,
            wrapper.title,
            getString(R.string.shoppingcart_delete),
            DialogInterface.OnClickListener { _, _ ->
                showProgress()

                GaEventTracker.trackCategoryEventWithLabel(
                        getString(R.string.ga_category_shoppingcart),
                        getString(R.string.ga_btn_press),
                        getString(R.string.ga_lable_shoppingcart_remove_saleitem)
                )

                presenter.updateItemAt(wrapper, type)
            },
            getString(R.string.shoppingcart_move_to_fav),
            DialogInterface.OnClickListener { _, _ ->
                showProgress()

                GaEventTracker.trackCategoryEventWithLabel(
                        getString(R.string.ga_category_shoppingcart),
                        getString(R.string.ga_btn_press),
                        getString(R.string.ga_lable_shoppingcart_saleitem_move_to_fav)
                )

                presenter.addSalePageGroup(wrapper, type)
            },
            getString(R.string.shoppingcart_cancel),
            DialogInterface.OnClickListener { _, _ ->
                hideProgress()
                // Cancelling rebinds the row so that a swiped-away row comes back into view. Only
                // the type codes listed in notifyItemChangedIfNeeded are rebound.
                notifyItemChangedIfNeeded(type, position)
            },
            DialogInterface.OnCancelListener {
                // A back press or a tap outside the dialog takes the same path as Cancel, so the
                // swiped row is restored either way.
                hideProgress()
                notifyItemChangedIfNeeded(type, position)
            }
        )
    }

    // Only these item types are redrawn when the delete dialog is dismissed
    private fun notifyItemChangedIfNeeded(type: Int, position: Int) {
        when (type) {
            // These codes are the ones onItemSwiped passes. For example, type 3 at position 5
            // rebinds row 5, while type 13 does nothing.
            3, 4, 7, 17, 25, 27, 28, 29 -> mAdapter.notifyItemChanged(position)
        }
    }

    private fun handlePromotionClick(promotionId: Int, promotionType: String) {
        // An unrecognised type string makes from() return null, and the click is ignored.
        val promotionTypeDef = PromotionTypeDef.from(promotionType) ?: return
        // Routing depends on the enum's declaration order, so reordering PromotionTypeDef changes
        // which screen opens. Ordinal 0 opens the reach-quantity page, 1 to 3 open the promotion
        // page, 4 opens the new promotion page, and any other ordinal does nothing.
        when (promotionTypeDef.ordinal) {
            0 -> PageNavigator.openShoppingCartReachQty(activity, promotionId)
            1, 2, 3 -> PageNavigator.openPromotion(activity, promotionId, true)
            4 -> PageNavigator.openNewPromotion(activity, promotionId, true)
        }
    }

    /**
     * Sends a quantity update built from the wrapper. On failure, or on any return code other than
     * API0001, the callback calls setQuantityValue(qty) and hides progress.
     */
    override fun updateItemQty(wrapper: CartInfo, qty: Int) {

        val cb =
                object : ApiCallback {

                    override fun onFailure() {
                        wrapper.setQuantityValue(qty)
                        hideProgress()
                    }

                    override fun onReturnCode(returnCode: ReturnCode) {
                        // Return code API0001 expands the wrapper's group, rebinds the whole list
                        // and calls presenter.onDestroy(). Here, progress is not hidden.
                        if (ApiReturnCode.API0001.name == returnCode.ReturnCode) {
                            presenter.expandGroup(wrapper)
                            notifyAdapterChanged()
                            presenter.onDestroy()
                        } else {
                            wrapper.setQuantityValue(qty)
                            hideProgress()

                            // Non-success codes show the server's Message text in an OK dialog.
                            // requireContext() throws if the fragment has already detached when
                            // the response arrives.
                            showOkDialog(requireContext(), returnCode.Message, null)
                        }
                    }
                }

        val updateQtyValue =
                ShoppingCartUpdateQtyValue().apply {
                    // The request fields come from the wrapper as they stand: SalePageId from
                    // quantity, SaleProductSKUId from sortIndex, SalePageGroupSeq from
                    // shippingType, and Qty from groupId.
                    SalePageId = wrapper.quantity
                    ShopId = getShopId()
                    SaleProductSKUId = wrapper.sortIndex
                    SalePageGroupSeq = wrapper.shippingType
                    Qty = wrapper.groupId

                    // isFreeShipping chooses the optional pair. When true, the request gets
                    // "PointsPay" with itemCount as the id. When false, it gets an empty string
                    // and 0.
                    OptionalTypeDef = if (wrapper.isFreeShipping) "PointsPay" else ""
                    OptionalTypeId = if (wrapper.isFreeShipping) wrapper.itemCount else 0
                }

        // The value goes to CartApi.updateQty as a JSON string built with the shared Gson
        // instance, not as a typed object.
        val s = JsonHelper.gson.toJson(updateQtyValue)

        val d =
                CartApi.updateQty(s).subscribeWith(UpdateQtySubscriber(this, cb))
        disposableHolder.disposables.add(d)
    }

    /**
     * A full rebind. Callers use it after changes to the presenter's item list that do not track
     * single positions.
     */
    fun notifyAdapterChanged() {
        mAdapter.notifyDataSetChanged()
    }

    override fun showToast(message: String, duration: Int) {
        val context = context
        val toast = Toast.makeText(context, message, duration)
        toast.show()
    }

    /**
     * Hides every content area, including the oversea sheet, and shows only the empty view.
     * Nothing in this class makes those areas visible again.
     */
    override fun showEmptyView() {
        mTopLayout.visibility = View.GONE
        mRecyclerView.visibility = View.GONE
        mBottomLayout.visibility = View.GONE
        mFooterLayout.visibility = View.GONE
        mOverseaSheetDialog.visibility = View.GONE
        mEmptyView.visibility = View.VISIBLE
    }

    /**
     * The cart argument is used only for the oversea check and the threshold difference amount.
     * The rows themselves come from the presenter state rebuilt by the calls below.
     */
    override fun renderShoppingCart(cart: ShoppingCartV4?) {
        presenter.clearCyteRo()
        presenter.restoreState(arguments)
        presenter.refresh()
        presenter.applyCyteRo()
        presenter.loadCart()
        presenter.loadCart()

        // The adapter takes its items from presenter.getItems() only after the presenter steps
        // above have finished.
        mAdapter.items = presenter.getItems()
        // Each row action is routed through this listener. Most handlers first log an analytics
        // event, then call the presenter or navigate.
        mAdapter.adapterListener = object : ShoppingCartAdapter.ShoppingCartAdapterListener {
            override fun onSalePageSelected(wrapper: CartInfo) {

                showProgress()

                GaEventTracker.trackCategoryEventWithLabel(
                        getString(R.string.ga_category_shoppingcart),
                        getString(R.string.ga_btn_press),
                        getString(R.string.ga_lable_shoppingcart_change_saleitem_number)
                )

                // Progress is shown before presenter.removeGroup is called. Nothing in this
                // handler hides it afterwards.
                presenter.removeGroup(wrapper)
            }

            override fun onPromotionSelected(promotionId: Int, promotionType: String, isMatched: Boolean) {

                // context is nullable after detach, so each analytics string may be null and is
                // passed on as it is.
                val category = context?.getString(R.string.ga_category_shoppingcart)
                val action = context?.getString(R.string.ga_btn_press)
                // The label shows whether the promotion condition is already met: the match label
                // when isMatched is true, and the non-match label otherwise.
                val label = if (isMatched) {
                    context?.getString(R.string.ga_lable_shoppingcart_promotion_match)
                } else {
                    context?.getString(R.string.ga_lable_shoppingcart_promotion_non_match)
                }
                GaEventTracker.trackCategoryEventWithLabel(category, action, label)

                handlePromotionClick(promotionId, promotionType)
            }

            override fun onSalePageEdit(salePageItem: SalePageList) {

                // Asks for confirmation. Only the delete button acts, calling presenter.selectItem
                // with the sale page id. Cancel has no listener.
                showAlertDialogWithCancel(
                        requireContext(),
                        context?.getString(R.string.move_to_fav_and_delete_item_dialog_title),
                        salePageItem.title,
                        context?.getString(R.string.shoppingcart_delete),
                        DialogInterface.OnClickListener { _, _ ->
                            presenter.selectItem(salePageItem.salePageId)
                        },
                        context?.getString(R.string.shoppingcart_cancel),
                        null,
                        true,
                        null
                )
            }

            override fun onSalePageDelete(wrapper: CartInfo) {

                GaEventTracker.trackCategoryEventWithLabel(
                        getString(R.string.ga_category_shoppingcart),
                        getString(R.string.ga_btn_press),
                        getString(R.string.ga_lable_shoppingcart_cancel_btn)
                )

                // No adapter position is known here, so -1 goes in, and the wrapper's status is
                // used as the type code.
                showDeleteItemDialog(wrapper, wrapper.getStatus(), -1)
            }

            override fun onSalePageShipping(salePageItem: SalePageList) {

                Navigator.openCartProductPage(context, salePageItem.salePageId)
            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                // The adapter position is read from the holder and indexes mAdapter.items
                // directly. The adapter's list has to match what is on screen.
                val position = viewHolder.adapterPosition
                val item = mAdapter.items[position]

                GaEventTracker.trackCategoryEventWithLabel(
                    getString(R.string.ga_category_shoppingcart),
                    getString(R.string.ga_btn_press),
                    getString(R.string.ga_shoppingcart_swipe_remove)
                )

                // The first matching branch wins. The plain SalePageItem is the imported
                // app.cart.salepage class, and plain SalePageCartItem is this package's class,
                // because same-named classes from other packages are written out in full. Each
                // branch fixes the type code, so a SalePageCartItemLite swipe opens the dialog
                // with code 27.
                when (item) {
                    is SalePageCartItem ->
                        showDeleteItemDialog(item, 3, position)
                    is SalePageCartItemBasic ->
                        showDeleteItemDialog(item, 4, position)
                    is UnmappedShippingTypeSalePageItem ->
                        showDeleteItemDialog(item, 7, position)
                    is UnmappedAreaSalePageItem ->
                        showDeleteItemDialog(item, 28, position)
                    is SalePageItem ->
                        showDeleteItemDialog(item, 17, position)
                    is app.cart.salepage.SalePageCartItem ->
                        showDeleteItemDialog(item, 25, position)
                    is app.cart.promotion.SalePageItem ->
                        presenter.selectItem(item.salePageItem.salePageId)
                    is app.cart.salepage.ShippingTypeSalePageItem ->
                        presenter.selectItem(item.salePageList.salePageId)
                    is SalePageCartItemLite ->
                        showDeleteItemDialog(item, 27, position)
                    is SalePageCartItemAlt ->
                        showDeleteItemDialog(item, 29, position)
                }
            }

            override fun onCyteroClick() {
                val activity = activity
                // The deep link is built by inserting the scheme string into
                // NavigationTarget.SCHEME_FORMAT. It is then opened as a default-category VIEW
                // intent through NavigationTarget.
                val scheme = ShopApp.context.getString(BaseR.string.scheme_coupon_online_use)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme))
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                NavigationTarget(intent).open(activity)
            }

            override fun onSalePageSelectionChanged(wrapper: CartInfo) {

                GaEventTracker.trackCategoryEventWithLabel(
                        getString(R.string.ga_category_shoppingcart),
                        getString(R.string.ga_btn_press),
                        getString(R.string.ga_lable_shoppingcart_saleitem)
                )

                val activity = activity
                (Navigator.createCartProductRoute(wrapper.quantity, wrapper.orderNote, wrapper.paymentName) as ActivityRoute).run(activity)
            }

            override fun onGiftCouponChooserClick() {
                val fragment = GiftCouponChooserFragment()
                // Added to the back stack inside shoppingcart_content_frame, so Back returns to
                // this cart. The tag is this class's simple name, the same as the checkout push.
                FragmentSwitcher().apply {
                    mode = FragmentSwitcher.Mode.AddStack
                    this.fragment = fragment
                    tag = CheckSalePageFragment::class.java.simpleName
                    containerId = R.id.shoppingcart_content_frame
                }.switchTo(activity)
            }

            // Same routing as onPromotionSelected. Only the analytics label differs, and that
            // label is fixed.
            override fun onPromotionClick(promotionId: Int, promotionType: String) {

                val category = context?.getString(R.string.ga_category_shoppingcart)
                val action = context?.getString(R.string.ga_btn_press)
                val label = context?.getString(R.string.ga_lable_shoppingcart_activity_word_mention)
                GaEventTracker.trackCategoryEventWithLabel(category, action, label)

                handlePromotionClick(promotionId, promotionType)
            }

            // Only logs the shipping analytics event. No reload is triggered from here.
            override fun onCartRefresh() {

                GaEventTracker.trackCategoryEventWithLabel(
                        getString(R.string.ga_category_shoppingcart),
                        getString(R.string.ga_btn_press),
                        getString(R.string.ga_lable_shoppingcart_shipping)
                )
            }

            override fun onSalePageQtyChanged(wrapper: CartInfo) {

                showProgress()

                GaEventTracker.trackCategoryEventWithLabel(
                        getString(R.string.ga_category_shoppingcart),
                        getString(R.string.ga_btn_press),
                        getString(R.string.ga_lable_shoppingcart_change_saleitem_number)
                )

                // Progress is shown first, then presenter.addGroup takes over.
                presenter.addGroup(wrapper)
            }
        }
        // After the items and the listener are replaced, the whole list is rebound so each row
        // sees both.
        notifyAdapterChanged()

        hideProgress()

        // Buy-extra content is loaded only when the presenter reports oversea items in this cart.
        // Otherwise neither presenter is touched.
        if (presenter.hasOverseaItems(cart)) {
            // The difference amount is stored before either branch runs. A null cart or null cart
            // data stores null.
            thresholdBuyExtra?.differenceAmount = cart?.shoppingCartData?.unReachPurchaseExtraAmount

            thresholdBuyExtra?.let {
                // Cached threshold data is bound straight away with the difference amount, then
                // onDataLoaded inserts the middle margin item.
                if (it.data != null && it.isDataLoaded) {
                    it.layout?.bindData(it.data, it.differenceAmount)
                    onDataLoaded()
                } else {
                    // Data not loaded yet: request it and let the listener fill the threshold view
                    val loader = it.params
                    val listener = BuyExtraThresholdResultListener(it)
                    // Data not yet loaded is requested with the params' limit. The subscription is
                    // tracked by loader.source.disposables, not by this fragment's holder.
                    val flowable = TorlaNixApiClient.instance.webApiService.getThresholdBuyExtra(loader.limit).applySchedulers()
                    val d = flowable.subscribeWith(BuyExtraResponseSubscriber(loader, listener))
                    loader.source.disposables.add(d)
                }
            }

            buyExtra?.let {
                // Cached step data goes straight to hideLoading to insert the spacing item.
                // Otherwise the data is fetched first.
                if (it.data != null && it.isDataLoaded) {
                    hideLoading()
                } else {
                    val loader = it.params
                    val listener = BuyExtraPresenterResultListener(it)
                    // Same fetch pattern with the regular buy-extra endpoint. The result goes to
                    // BuyExtraPresenterResultListener.
                    val flowable = TorlaNixApiClient.instance.webApiService.getBuyExtra(loader.limit).applySchedulers()
                    val d = flowable.subscribeWith(BuyExtraResponseSubscriber(loader, listener))
                    loader.source.disposables.add(d)
                }
            }
        }
    }

    /**
     * Sends the checkout-start events first and only then pushes CheckoutFragment, so the events
     * go out even if the push fails.
     */
    override fun goToCheckout(cart: ShoppingCartV4) {

        GaEventTracker.trackCategoryEventWithLabel(
                getString(R.string.ga_category_shoppingcart),
                getString(R.string.ga_btn_press),
                getString(R.string.ga_lable_shoppingcart_next_step)
        )

        val context = context
        // The sale page ids and titles are collected from the cart and joined into quoted and
        // indexed strings for the initiated-checkout event.
        val salePageIds = GaEventTracker.collectSalePageIds(cart)
        val titleList = GaEventTracker.collectTitles(cart)
        val totalQty = cart.shoppingCartData.totalQty
        FacebookEvents.logInitiatedCheckout(
                context,
                GaEventTracker.joinQuoted(salePageIds),
                GaEventTracker.joinIndexedTitles(titleList, salePageIds),
                GaEventTracker.currency,
                totalQty,
                cart
        )
        val groupSalePages = cart.shoppingCartData.salePageGroupList
        // One begin_checkout event is logged per product across all groups. A cart with two groups
        // of three products logs six events, each with its id, SKU, qty, price and currency.
        for (salePageGroupList in groupSalePages) {
            val salePageList = salePageGroupList.salePageList
            for (cartProduct in salePageList) {
                val firebaseLogger = GaEventTracker.firebaseLogger
                val bundle = Bundle()
                bundle.putString("item_id", cartProduct.salePageId.toString())
                bundle.putString("item_name", cartProduct.title)
                bundle.putString("sku_id", cartProduct.saleProductSKUId.toString())
                bundle.putString("sku_name", cartProduct.skuPropertyDisplay)
                bundle.putLong("quantity", cartProduct.qty.toLong())
                // price is the product's totalPayment converted to Double, not a unit price.
                bundle.putDouble("price", cartProduct.totalPayment.toDouble())
                bundle.putString("currency", GaEventTracker.currency)
                firebaseLogger.firebaseAnalytics.logEvent("begin_checkout", bundle)
            }
        }

        val ecommerceTracker = GaEventTracker.eventSender
        // A second tracker builds a single begin_checkout map, adds the item parameters of every
        // group to it, and sends one hit.
        val eventBuilder = ecommerceTracker.EventParams()
        eventBuilder.put("currency", GaEventTracker.currency)
        eventBuilder.setEventName("begin_checkout")
        val eventMap = eventBuilder.build()
        for (salePageGroupList in cart.shoppingCartData.salePageGroupList) {
            ecommerceTracker.addItemParams(eventMap, salePageGroupList)
        }
        ecommerceTracker.tracker.sendHit(eventMap)

        // Checkout is added to the back stack in the same container, so Back returns to this
        // fragment.
        val checkoutFragment = CheckoutFragment()
        FragmentSwitcher().apply {
            mode = FragmentSwitcher.Mode.AddStack
            fragment = checkoutFragment
            tag = CheckSalePageFragment::class.java.simpleName
            containerId = R.id.shoppingcart_content_frame
        }.switchTo(activity)
    }

    override fun showBubbleHint(message: String) {
        mBubbleHintLayout.visibility = View.VISIBLE
        mBubbleHint.text = message
        // The next-step button is disabled while the hint shows. hideBubbleHint is the only place
        // here that enables it again.
        mShoppingCartBottomNextStep.isEnabled = false
        val triangle = mBubbleHintLayout.findViewById<ImageView>(R.id.bubble_hint_triangle_down)
        // The triangle image gets a triangular outline, so its shadow and any outline clipping
        // follow the triangle instead of the view's rectangle.
        triangle.outlineProvider = TriangleOutlineProvider()
    }

    override fun hideBubbleHint() {
        mBubbleHintLayout.visibility = View.GONE
        mShoppingCartBottomNextStep.isEnabled = true
    }

    override fun highlightNextStepButton() {
        val themeColorManager = ThemeColorManager.getInstance()
        themeColorManager.applyPrimaryButton(mShoppingCartBottomNextStep)
    }

    override fun updateTopBar(shoppingCartV4: ShoppingCartV4) {
        mShoppingCartTopBar.apply {
            // The message type is derived from the cart. Only NoMessage hides the bar, and the
            // other two types fill the message and call show().
            when (CartMessageView.CartMessageType.fromShoppingCartV4(shoppingCartV4)) {
                CartMessageView.CartMessageType.Unmapping -> {
                    // Unselect delivery method part
                    val unMappingDisplayShippingTypeList = shoppingCartV4.shoppingCartData.selectedCheckoutShippingTypeGroup
                    // The delivery name comes from the selected group's name. When that name is
                    // null or empty, it falls back to the wording of its shipping profile type.
                    val deliveryName = if (unMappingDisplayShippingTypeList.name.isNullOrEmpty()) {
                        ShippingProfileType.from(unMappingDisplayShippingTypeList.shippingProfileTypeDef)?.wording
                    } else {
                        unMappingDisplayShippingTypeList.name
                    }
                    // The whole delivery name is coloured regular red, and it sits between the two
                    // phrase strings. TextUtils.concat keeps the span.
                    val deliveryNameSpan = SpannableString(deliveryName).apply {
                        setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(container.context, R.color.cms_color_regularRed)),
                                0,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    val f = TextUtils.concat(
                            container.context.getString(R.string.shoppingcart_top_error_text_phase_one),
                            deliveryNameSpan,
                            container.context.getString(R.string.shoppingcart_top_error_text_phase_two)
                    )
                    messageView.text = f
                    show()
                }
                CartMessageView.CartMessageType.OverseaOverweight -> {
                    messageView.text = container.context.getString(R.string.shoppingcart_top_error_text_overweight)
                    show()
                }

                CartMessageView.CartMessageType.NoMessage -> {
                    // The decoration line is hidden along with the container, so no empty line
                    // remains.
                    container.visibility = View.GONE
                    decoView.visibility = View.GONE
                }
            }
        }
    }

    // FeatureToggle implementation
    override fun isEnabled(): Boolean {
        // Returns true only when it found a partially shown oversea sheet and hid it. Otherwise it
        // returns false and changes nothing.
        if (mOverseaSheetDialog.isPartiallyShown()) {
            mOverseaSheetDialog.hide()
            return true
        }
        return false
    }

    override fun dismissKeyboard() {
        Navigator.restartMainActivity(activity)
    }

    fun showBottomError(errorText: String) {
        mBottomErrorText.visibility = View.VISIBLE
        mBottomErrorText.text = errorText
        // Besides showing the text, this repaints the next-step button. hideBottomError does not
        // undo the colours.
        mShoppingCartBottomNextStep.setBackgroundColor(ContextCompat.getColor(mContext, R.color.shoppingcart_non_use_next_step))
        mShoppingCartBottomNextStep.setTextColor(ContextCompat.getColor(mContext, R.color.cms_color_white))
    }

    override fun hideBottomError() {
        mBottomErrorText.visibility = View.GONE
    }

    override fun showBottomNoSpaceError() {
        mBottomErrorNoSpaceText.visibility = View.VISIBLE
        mBottomErrorNoSpaceText.text = getString(R.string.shoppingcart_bottom_error_nospace)
    }

    override fun hideBottomNoSpaceError() {
        mBottomErrorNoSpaceText.visibility = View.GONE
    }

    @SuppressLint("StringFormatInvalid")
    override fun showPriceOverShippingLimit(priceLimit: BigDecimal) {
        // The limit is formatted without its currency symbol before going into the string. A limit
        // of 3000 goes in as the formatter's symbol-free text.
        val priceTxt = PriceFormatHelper.newFormatter(priceLimit).apply {
            hideSymbol = true
        }.toString()
        val errorText = getString(R.string.shoppingcart_totalprice_overshippinglimit, priceTxt)
        showBottomError(errorText)
    }

    @SuppressLint("StringFormatInvalid")
    override fun showSoldOutDialog(cart: ShoppingCartV4, soldOutList: List<SalePageList>) {
        val context = requireContext()
        val message = getString(R.string.shoppingcart_has_soldout, soldOutList.size.toString())
        val continueText = getString(R.string.shoppingcart_continue)
        val continueListener = DialogInterface.OnClickListener { _, _ ->
            val listener = object : SuccessCallback {
                override fun onSuccess() {
                    goToCheckout(cart)
                }
            }
            // Each sold-out item passes through the two mappers in order. When SoldOutSubscriber
            // reports success, checkout proceeds with the same cart object that was passed in.
            val d = Flowable
                .fromIterable(soldOutList)
                .flatMap(SoldOutItemMapper(this))
                .flatMap(SoldOutStockMapper(this))
                .subscribeWith(SoldOutSubscriber(this, listener))
            disposableHolder.disposables.add(d)
        }
        val cancelText = getString(R.string.shoppingcart_cancel)
        AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(continueText, continueListener)
                .setNeutralButton(cancelText, null)
                .show()
    }

    @SuppressLint("StringFormatInvalid")
    override fun showPriceUnderShippingLimit(priceLimit: BigDecimal) {
        // Same formatting as the over-limit case, with the under-limit string.
        val priceTxt = PriceFormatHelper.newFormatter(priceLimit).apply {
            hideSymbol = true
        }.toString()

        val error = getString(R.string.shoppingcart_totalprice_undershippinglimit, priceTxt)
        showBottomError(error)
    }

    override fun showCannotShippingMessage() {
        // Confirming the message scrolls the list back to its first row.
        showMessageDialog(
                getString(R.string.shoppingcart_can_not_shipping_message),
                DialogInterface.OnClickListener { _, _ -> mRecyclerView.smoothScrollToPosition(0) }
        )
    }

    override fun showStep1ApiError() {
        showMessageDialogOneButton(
                context, getString(R.string.shoppingcart_step1_api_error_message),
                false,
                getString(R.string.ok),
                DialogInterface.OnClickListener { _, _ ->
                    presenter.onDestroy()
                    notifyAdapterChanged()
                }
        )
    }

    override fun showNotSelectedShippingMessage() {
        showOkDialog(requireContext(), getString(R.string.shoppingcart_not_selected_shipping_message), null)
    }

    override fun showMessageDialog(message: String, dialogListener: DialogInterface.OnClickListener?) {
        showOkDialog(requireContext(), message, dialogListener)
    }

    override fun showNaviToHomeDialog(message: String, positiveClick: DialogInterface.OnClickListener, neutralClick: DialogInterface.OnClickListener) {
        val context = requireContext()
        // setCancelable(false) means back and outside taps are ignored, so one of the two buttons
        // must be chosen.
        AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(BaseR.string.ok), positiveClick)
                .setNeutralButton(context.getString(BaseR.string.shopping_cart_navi_to_home), neutralClick)
                .setCancelable(false)
                .show()
    }

    override fun setNextStepButtonDisabled() {
        // Only the look changes: a rounded background tinted in the unused colour, and white text.
        // The button's isEnabled is left as it is.
        val roundCornerDrawable = getTintedDrawableRes(
                R.drawable.bg_round_corner_submit_btn,
                ContextCompat.getColor(mContext, R.color.shoppingcart_non_use_next_step),
                ContextCompat.getColor(mContext, R.color.shoppingcart_non_use_next_step)
        )

        mShoppingCartBottomNextStep.background = roundCornerDrawable
        mShoppingCartBottomNextStep.setTextColor(ContextCompat.getColor(mContext, R.color.cms_color_white))
    }

    /**
     * Adds the sale page to the trace list first. FavoriteFlatMapper then builds the follow-up
     * request from the same ids and the optional type pair. Local updates happen only when
     * FavoriteSubscriber reports success.
     */
    override fun moveToFavorite(
        wrapper: CartInfo,
        optionalTypeDef: String,
        optionalTypeId: Int,
        position: Int
    ) {

        val s =
                object : SuccessCallback {
                    override fun onSuccess() {

                        // The local favourite store records the id as well as the server.
                        favoriteTrackerLazy.addFavorite(wrapper.quantity)

                        // The event is posted as a plain String, so only EventBus subscribers for
                        // String events receive it.
                        EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
                        // The row is removed and the count refreshed only after the favourite
                        // request succeeds, in the same order as deleteItem.
                        presenter.removeItemAt(wrapper, position)

                        refreshCartCount()

                        GaEventTracker.trackCategoryEventWithLabel(
                                getString(R.string.ga_data_category_favorite_shoppingcart),
                                getString(BaseR.string.ga_data_action_favorite_add_trace),
                                wrapper.quantity.toString()
                        )

                        GaEventTracker.logAddToWishlist(
                                wrapper.quantity.toString(),
                                wrapper.title,
                                wrapper.shippingFee?.toDouble(),
                                getString(R.string.fa_shopping_cart)
                        )

                        GaEventTracker.logRemoveFromCart(
                                wrapper.quantity.toString(),
                                wrapper.title,
                                wrapper.shippingFee?.toDouble(),
                                wrapper.sortIndex.toString(),
                                wrapper.currency,
                                wrapper.groupId.toLong()
                        )
                    }
                }

        val shopId = getShopId()
        // wrapper.quantity is used as the sale page id and sortIndex as the SKU id, matching the
        // fields deleteItem sends.
        val salePageId = wrapper.quantity
        val skuId = wrapper.sortIndex
        val f = TorlaNixApiClient
                .getTraceSalePageInsertItem(shopId, salePageId)
                .flatMap(FavoriteFlatMapper(this, shopId, salePageId, skuId, wrapper.shippingType, optionalTypeDef, optionalTypeId))
                .subscribeWith(FavoriteSubscriber(this, s))
        disposableHolder.disposables.add(f)
    }

    /* End shopping cart implementation */

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning from checkout or the coupon chooser sets the title
        // again and logs the screen and checkout step 1 again.
        setActionBarTitle(getString(R.string.actionbar_title_cart))
        GaEventTracker.trackScreen(getString(R.string.ga_shoppingcart_check_salepage))
        GaEventTracker.logViewScreen(getString(R.string.fa_shopping_cart), null, null, false)
        GaEventTracker.logCheckoutProgress(1, getString(R.string.fa_view_cart))
    }

    override fun onResume() {
        super.onResume()
        // The presenter is resumed after the fragment, every time the fragment resumes.
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        buyExtra?.let {
            // maxPosition -1 means no buy-extra item was viewed, and then nothing is tracked. A
            // maxPosition of 4 reports 5 viewed out of the sale page list size.
            val maxPosition = it.maxPosition
            val viewedCount = maxPosition + 1
            if (maxPosition != -1) {
                GaEventTracker.trackScreenName(it.activity.getString(R.string.ga_navibar_action_shoppingcart), it.activity.getString(R.string.ga_action_buy_extra_view, viewedCount, it.data.salePageList.size), null)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the host hears about the stop. With no CheckoutDelegate host, nothing happens.
        host?.onCartPageStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this fragment from the refreshables it joined in onCreateView. Without this, the
        // coordinators would keep a reference to a fragment whose views are gone.
        buyExtra?.let {
            val coordinator = it.coordinator
            if (coordinator.refreshables.contains(this)) {
                coordinator.refreshables.remove(this)
            }
        }
        thresholdBuyExtra?.let {
            val coordinator = it.coordinator
            if (coordinator.refreshables.contains(this)) {
                coordinator.refreshables.remove(this)
            }
        }
    }

    /**
     * The path runs from top-left to top-right, then to bottom-centre and back, which makes a
     * downward triangle. For a 20x10 view the points are (0,0), (20,0), (10,10). The path must be
     * convex for setConvexPath.
     */
    private class TriangleOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val height = Path().apply {
                moveTo(0f, 0f)
                lineTo(view.width.toFloat(), 0f)
                lineTo((view.width.toFloat() / 2), view.height.toFloat())
                lineTo(0f, 0f)
            }
            outline.setConvexPath(height)
        }
    }

    override fun updateShippingArea(
        isOverseaShipping: Boolean,
        shippingAreaList: List<ShippingArea>,
        selectedShippingArea: ShippingArea?,
        totalPayment: BigDecimal
    ) {
        // The footer shows the selected area's name, or a prompt string when there is no
        // selection. The oversea branch may later replace this with the composed list label.
        var shippingName: String? = if (selectedShippingArea != null) {
            selectedShippingArea.name
        } else {
            mContext.getString(R.string.shoppingcart_checksalepage_pls_select_shipping)
        }
        val color: Int

        // Oversea mode needs both the flag and a non-empty area list. Otherwise the footer is
        // black, the sheet icon is hidden and footer taps are cleared.
        if (shippingAreaList.isNotEmpty() && isOverseaShipping) {
            color = ContextCompat.getColor(mContext, R.color.cms_color_regularBlue)
            mIconOverseasOpenSheet.visibility = View.VISIBLE

            val areaList = ArrayList<OverseaShippingItem>()
            for (shippingArea in shippingAreaList) {
                // When the area asks for it, the delivery type is added in parentheses: an area
                // name N with type T becomes "N(T)". A null part becomes an empty string.
                val areaName = if (shippingArea.isDisplayDeliveryType == true) {
                    "${shippingArea.name ?: ""}(${shippingArea.deliveryTypeName ?: ""})"
                } else {
                    shippingArea.name
                }

                areaList.add(
                        OverseaShippingItem(
                                areaName ?: "",
                                shippingArea.id ?: 0L,
                                shippingArea.name ?: "",
                                shippingArea.deliveryTypeId,
                                shippingArea.deliveryTypeName,
                                selectedShippingArea?.id == shippingArea.id && selectedShippingArea != null && selectedShippingArea.deliveryTypeId == shippingArea.deliveryTypeId
                        )
                )
            }

            // The sheet list is replaced, not merged, then fully rebound.
            mOverseaShippingListView.adapter.items.clear()
            mOverseaShippingListView.adapter.items.addAll(areaList)
            mOverseaShippingListView.adapter.notifyDataSetChanged()

            // Picking an area closes the sheet and passes the area id and delivery type id to
            // presenter.selectCyteRo.
            mOverseaShippingListView.setOnItemClickListener {
                mOverseaSheetDialog.hide()

                presenter.selectCyteRo(it.areaId, it.deliveryTypeId)
            }

            // A footer tap toggles the sheet. It hides the sheet when it is partially shown, and
            // otherwise sets the list as content, makes the sheet visible and expands it.
            mShippingLayout.setOnClickListener {
                if (mOverseaSheetDialog.isPartiallyShown()) {
                    mOverseaSheetDialog.hide()
                } else {
                    mOverseaSheetDialog.apply {
                        setContentView(mOverseaShippingListView)
                        visibility = View.VISIBLE
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            // When a list entry matches the selection, the footer shows that entry's composed
            // label, including any delivery type suffix. If nothing matches, the earlier name or
            // prompt stays.
            mOverseaShippingListView.adapter.items.firstOrNull {
                selectedShippingArea?.id == it.areaId && selectedShippingArea != null && selectedShippingArea.deliveryTypeId == it.deliveryTypeId
            }?.areaName?.let {
                shippingName = it
            }
        } else {
            color = ContextCompat.getColor(mContext, R.color.cms_color_black)
            mIconOverseasOpenSheet.visibility = View.GONE
            mShippingLayout.setOnClickListener(null)
        }

        mFooterShippingArea.setTextColor(color)
        mFooterShippingAreaTitle.setTextColor(color)
        mIconOverseas.setTextColor(color)
        mIconOverseasOpenSheet.setTextColor(color)

        val themeColorManager = ThemeColorManager.getInstance()
        // The total always uses the theme money colour, whatever the shipping mode. It is
        // formatted without the currency symbol.
        mFooterTotalPayment.setTextColor(themeColorManager.getMoneyColor(ContextCompat.getColor(mContext, R.color.cms_color_regularRed)))
        mFooterShippingArea.text = shippingName
        val totalPaymentText = PriceFormatHelper.newFormatter(totalPayment).apply {
            hideSymbol = true
        }.toString()
        mFooterTotalPayment.text = totalPaymentText
    }

    override fun setLoyaltyPointData(data: LoyaltyPointData, onDataChanged: (hasValidGroup: Boolean, campaignPoint: BigDecimal, paidAmount: BigDecimal) -> Unit) {

        mFooterLoyaltyPoint.setData(data)
        // The callback replaces any earlier one, so only the last caller's handler hears about
        // footer data changes.
        mFooterLoyaltyPoint.onDataChanged = onDataChanged
    }
}
