/*
 * Runs the first step of the shopping cart screen. The fragment shows the cart's items in a
 * swipeable RecyclerView and acts as the view for a CheckSalePagePresenter, which calls back into
 * the many show, hide and update methods here. Row actions reach the adapter listener built in
 * setShoppingCartData, which forwards them to the presenter, opens dialogs, sends analytics or
 * pushes child fragments into shoppingcart_content_frame. Cart edits go out as Rx requests, and
 * their disposables are kept in the inherited disposables collection. Two buy-extra presenters
 * come from the hosting activity; they are registered in onCreateView and unregistered in
 * onDestroyView. The lifecycle order onAttach, onCreate, onCreateView matters because each step
 * reads fields set by the one before.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import a2.ApiCallHelper
import a2.ColorRes2
import a2.DrawableRes2
import a2.StringRes2
import a2.WebViewStyler
import a3.ActivityHelper
import a4.SalePageRouteFactory
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import b9.DialogCancelListener
import b9.DialogClickHandler
import bg.BottomItem
import bg.BuyExtraItem
import bg.ContentItem
import bg.CouponItem
import bg.MessageItem
import bg.PromotionGiftItem
import bg.PromotionItem
import bg.ShippingItem
import bp.ExternalUrlOpener
import cg.ShippingFooterController
import com.facebook.k_2
import com.google.android.exoplayer2.x1_2
import com.torlanix.base.agatha.AgathaLogger
import com.torlanix.data.model.apirequest.ShoppingCartUpdateQtyValue
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.TorlanixEmptyView
import com.torlanix.views.ProgressBarView
import d2.AnalyticsTracker
import d2.EventIdGenerator
import d5.DialogHelper
import d9.RetailStoreClickListener
import d9.SystemBusyCallback
import ef.AlertListener
import ef.AlertNeutralListener
import ef.CheckSalePagePresenter
import ef.CheckSalePageView
import ef.DataChangeListener
import ef.DeleteCancelListener
import ef.DeleteDismissListener
import ef.DeleteListener
import ef.DeleteSalePageListener
import ef.GiftAlarmContinue
import ef.ICheckSalePagePresenter
import ef.ItemListener
import ef.ItemQtyListener
import ef.MoveToFavListener
import ef.NextStepClickListener
import ef.OkDialogListener
import ef.ShoppingCartTopBar
import ef.SoldOutListener
import ef.TraceItemListener
import eg.SalePageGroupItem
import eg.SalePageItem
import eg.TopItem
import f4.BackPressHandler
import f4.HttpErrorParser
import f4.StringUtils
import ff.BuyExtraListenerImpl
import ff.BuyExtraPresenter
import ff.BuyExtraPresenterBase
import ff.BuyExtraRepository
import ff.BuyExtraView
import ff.ThresholdBuyExtraPresenter
import ff.ThresholdListener
import ff.ThresholdSubscriber
import h3.AppModuleRegistry
import h3.RouterRegistry
import he.LayoutIds
import he.ShoppingCartStringIds
import he.ShoppingCartViewIds
import k9.BaseStringRes
import k9.ColorRes
import k9.IdRes
import kf.RetailStoreInfo
import kf.SelectionInfo
import m6.GsonProvider
import ng.DeliveryMode
import o2.ShopConfig
import o3.CartDataManager
import o3.CartItem
import o3.CartItemWrapper
import oe.ItemCountSubscriber
import oe.ItemSubscriber
import oe.QtySubscriber
import oe.ShoppingCartActivityHost
import oe.TraceFlatMap
import oe.TraceSubscriber
import pf.LoyaltyPointData
import pk.SelectRetailStoreArgs
import pl.CartApiProvider
import retrofit2.HttpException
import s4.FragmentTransactionBuilder
import s4.RouteIntent
import s4.ServiceRouteFactory
import t4.PriceFormatter
import un.AppRouter
import wn.DrawableHelper
import x3.RetailStorePreference
import x3.ShippingModePreference
import x4.DimensionUtils
import x4.ThemeManager
import xd.ApiErrorOk
import xo.DeepLinkHelper
import xo.RouteFactory
import ym.ShoppingCartRetailStoreSelectorCallback

/**
 * Implements CheckSalePageView for the presenter, BuyExtraView and BuyExtraListener for the two
 * buy-extra presenters, and BackPressHandler so the shipping bottom sheet can consume the back
 * key.
 */
class ShoppingCartCheckSalePageFragment : AbsShoppingCartDataFragment(),
    BuyExtraPresenterBase.BuyExtraListener,
    BuyExtraView, CheckSalePageView, BackPressHandler {

    /**
     * Both buy-extra presenters are taken from shoppingCartHost in onCreateView. They stay null
     * when the activity is not a ShoppingCartActivityHost, and every use goes through ?. so a
     * missing host just skips buy-extra work.
     */
    var thresholdBuyExtraPresenter: ThresholdBuyExtraPresenter? = null
    var buyExtraPresenter: BuyExtraPresenter? = null
    /**
     * Set in onAttach only when the attached activity implements ShoppingCartActivityHost; it is
     * also handed to the presenter in onCreate and told about onStop.
     */
    var shoppingCartHost: ShoppingCartActivityHost? = null

    /**
     * Built from the inflated view in onCreateView; onBackPressed and showEmptyCartView read its
     * bottom sheet and footer, so neither may run before the view exists.
     */
    override lateinit var shippingFooterController: ShippingFooterController
    /**
     * Created in onCreate, after onAttach has set shoppingCartHost, and used from onCreateView
     * onward.
     */
    lateinit var presenter: ICheckSalePagePresenter
    /**
     * Stored in onAttach and used for colors, preferences and some dialogs; it is the attach-time
     * context, not a fresh getContext() read.
     */
    lateinit var mContext: Context
    /**
     * The list adapter; insertTopItem, insertBottomItem, onSwiped and the item decoration all
     * index its items, so positions given to notify calls must match that list.
     */
    lateinit var mAdapter: CouponTabItem
    lateinit var mShoppingCartTopBar: ShoppingCartTopBar
    lateinit var mFooterLoyaltyPoint: LoyaltyPointFooterView
    /**
     * Retail store header whose visibility is driven by updateRetailStoreInfo, hideRetailStoreInfo
     * and showEmptyCartView.
     */
    lateinit var mRetailStoreInfo: ShoppingCartRetailStoreSelector
    lateinit var mRecyclerView: RecyclerView
    lateinit var mBottomErrorText: TextView
    lateinit var mBottomErrorNoSpaceText: TextView
    lateinit var mProgressBarView: ProgressBarView
    lateinit var mBottomLayout: LinearLayout
    lateinit var mBubbleHintLayout: ConstraintLayout
    lateinit var mTopLayout: LinearLayout
    lateinit var mEmptyView: TorlanixEmptyView
    lateinit var mStep1Text: TextView
    lateinit var mStep1Progress: View
    lateinit var mShoppingCartBottomNextStep: Button

    /**
     * Created on first access, wrapping whatever activity the fragment has at that moment.
     */
    private val activityHelper by lazy { ActivityHelper(activity) }

    /**
     * Maps promotionType through PromotionTypeDef.from and opens the matching promotion screen.
     * Types outside the listed cases fall into the empty else branch, so the tap does nothing for
     * them.
     */
    private fun navigateToPromotion(promotionId: Int, promotionType: String) {
        when (PromotionTypeDef.from(promotionType)) {
            PromotionTypeDef.ReachQty -> {
                val activity = activity
                // ReachQty builds a VIEW intent whose bundle carries the promotion id under the
                // argument provider's key; the route is then created from the reach-qty scheme
                // string resource with the DEFAULT category.
                val bundle = Bundle()
                bundle.putInt(
                    "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId",
                    promotionId
                )
                val formatArgs = arrayOf<Any>(
                    ServiceRouteFactory.resources.getString(BaseStringRes.scheme_shoppingcart_reachqty)
                )
                val intent = Intent("android.intent.action.VIEW")
                val route = x1_2.a(
                    RouteIntent.Companion,
                    formatArgs,
                    intent,
                    "android.intent.category.DEFAULT",
                    bundle
                )
                // The route is given the same Intent object before it starts, so the start uses
                // the VIEW action and bundle set up above.
                route.intent = intent
                route.start(activity)
            }

            // The three total-based types share one detail screen; promotionId and the true flag
            // are passed unchanged to openPromotionDetail.
            PromotionTypeDef.TotalPrice, PromotionTypeDef.TotalQty, PromotionTypeDef.TotalPriceFreeGift -> {
                ServiceRouteFactory.openPromotionDetail(activity, promotionId, true)
            }

            PromotionTypeDef.PromotionEngine -> {
                ServiceRouteFactory.openPromotionEngineDetail(activity, promotionId, true)
            }

            else -> {}
        }
    }

    override fun showCannotShipMessage() {
        val message = getString(ShoppingCartStringIds.shoppingcart_can_not_shipping_message)
        // DialogClickHandler receives this fragment and 1; what the dialog's button does is
        // decided in that handler.
        showMessageDialog(message, DialogClickHandler(this, 1))
    }

    override fun showBottomErrorNoSpace() {
        // The text is reassigned on every call, so repeated calls just keep the view visible with
        // the same message.
        mBottomErrorNoSpaceText.visibility = View.VISIBLE
        mBottomErrorNoSpaceText.text =
            this.getString(ShoppingCartStringIds.shoppingcart_bottom_error_nospace)
    }

    override fun insertBottomItem() {
        // Looks for the last row whose item type is 16 or 13 and inserts a BottomItem right after
        // it. For example, a last match at position 4 inserts at 5 and calls
        // notifyItemInserted(5). A result of 0 or below inserts nothing, so a match that sits at
        // position 0 also adds no row.
        var index = presenter.findLastPositionOf(16, 13)
        if (index > 0) {
            presenter.insertItem(++index, eg.BottomItem(activity))
            mAdapter.notifyItemInserted(index)
        }
    }

    override fun showNotSelectedShippingMessage() {
        val message = getString(ShoppingCartStringIds.shoppingcart_not_selected_shipping_message)
        showMessageDialog(message, null)
    }

    /**
     * The listener is passed straight to DialogHelper and may be null.
     */
    override fun showSystemBusyDialog(listener: SystemBusyCallback?) {
        DialogHelper.showMessage(context, getString(StringRes2.alert_system_busy), listener)
    }

    override fun disableNextStepButton() {
        // The same non-use color is passed twice to createTintedDrawable and the text turns white.
        // isEnabled false then stops taps; enableNextStepButton reapplies the theme and enables
        // the button again.
        val bgRound = DrawableHelper.createTintedDrawable(
            DrawableRes2.bg_round_corner_submit_btn,
            ContextCompat.getColor(mContext, ColorRes2.shoppingcart_non_use_next_step),
            ContextCompat.getColor(mContext, ColorRes2.shoppingcart_non_use_next_step)
        )
        mShoppingCartBottomNextStep.background = bgRound
        mShoppingCartBottomNextStep.setTextColor(
            ContextCompat.getColor(
                mContext,
                ColorRes.cms_color_white
            )
        )
        mShoppingCartBottomNextStep.isEnabled = false
    }

    /**
     * Handles the threshold presenter and then the regular buy-extra presenter; a null presenter
     * is skipped. When shouldShowBuyExtra passes, the data already held is shown: the threshold
     * listener is notified and a top row is inserted, or a bottom row is inserted for the regular
     * presenter. Otherwise the data is requested again from the cart service.
     */
    override fun updateBuyExtraAmount(unReachPurchaseExtraAmount: BigDecimal) {
        thresholdBuyExtraPresenter?.apply {
            // The amount is stored on the presenter before the check, so the listener call below
            // reports the new value.
            this.unReachPurchaseExtraAmount = unReachPurchaseExtraAmount

            if (this@ShoppingCartCheckSalePageFragment.shouldShowBuyExtra(this)) {
                this.listener?.onUpdateBuyExtraAmount(
                    this.isReachPurchaseExtra, this.unReachPurchaseExtraAmount
                )

                this@ShoppingCartCheckSalePageFragment.insertTopItem()
            } else {
                val thresholdListener = ThresholdListener(this)

                // Inside repository.apply, this.disposables is the repository's own collection, so
                // the subscription is held by the repository and not by this fragment. The gross
                // weight comes from BuyExtraRepository.getUsedSimulateGrossWeight().
                this.repository.apply {
                    val disposable = ApiCallHelper.applySchedulers(
                        TorlaNixApiClient.instance.cartService.getThresholdBuyExtra(
                            shopId,
                            BuyExtraRepository.getUsedSimulateGrossWeight()
                        )
                    ).subscribeWith(
                        ThresholdSubscriber(this, thresholdListener)
                    )
                    this.disposables.add(disposable)
                }
            }
        }

        // The regular presenter follows the same pattern, but shown data becomes a row after the
        // list's last type-16 or type-13 row through insertBottomItem.
        this.buyExtraPresenter?.apply {
            if (this@ShoppingCartCheckSalePageFragment.shouldShowBuyExtra(this)) {
                this@ShoppingCartCheckSalePageFragment.insertBottomItem()
            } else {
                val buyExtraListener = BuyExtraListenerImpl(this)

                this.repository.apply {
                    val disposable = ApiCallHelper.applySchedulers(
                        TorlaNixApiClient.instance.cartService.getBuyExtra(
                            shopId,
                            BuyExtraRepository.getUsedSimulateGrossWeight()
                        )
                    ).subscribeWith(
                        ThresholdSubscriber(this, buyExtraListener)
                    )
                    this.disposables.add(disposable)
                }
            }
        }
    }

    override fun addItemWithOptionalType(
        wrapper: CartItemWrapper,
        optionalTypeDef: String,
        optionalTypeId: Int,
        position: Int,
    ) {

        // ItemListener keeps the wrapper and its list position so the add result can be tied back
        // to the row. The request sends the current shop id, the wrapper's sale page, SKU and
        // group sequence, and the given optional type. The subscription goes into the fragment's
        // disposables.
        val startListener = ItemListener(this@ShoppingCartCheckSalePageFragment, wrapper, position)

        val disposable = TorlaNixApiClient.addToShoppingCart(
            ShopConfig.getShopId(),
            wrapper.getSalePageId(),
            wrapper.getSaleProductSKUId(),
            wrapper.getSalePageGroupSeq(),
            optionalTypeDef,
            optionalTypeId
        ).subscribeWith(ItemSubscriber(startListener))

        disposables.add(disposable)
    }

    override fun hideRetailStoreInfo() {
        mRetailStoreInfo.visibility = View.GONE
    }

    override fun hideProgressBar() {
        mProgressBarView.visibility = View.GONE
    }

    override fun setShoppingCartData(shoppingCartDataList: ArrayList<CartItem>) {
        // The presenter handles the arguments before the new list is bound, so any argument-driven
        // state is in place when the adapter shows the items.
        presenter.handleArguments(arguments)
        mAdapter.items = shoppingCartDataList

        // A new listener object is built on every call and replaces the previous one. It routes
        // each row action to the presenter, a dialog, analytics or navigation.
        mAdapter.listener = object : CouponTabItem.Listener {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder) {
                // adapterPosition is the swiped row's current index; it is used both to read the
                // item from mAdapter.items and as the position handed to the dialog.
                val toPosition = viewHolder.adapterPosition
                val cartItem = mAdapter.items[toPosition]

                AnalyticsTracker.getInstance().sendGaEvent(
                    getString(BaseStringRes.ga_category_shoppingcart),
                    getString(BaseStringRes.ga_btn_press),
                    getString(BaseStringRes.ga_shoppingcart_swipe_remove)
                )

                // the numbers are the item view types handed to the delete dialog
                when (cartItem) {
                    is PromotionItem -> {
                        this@ShoppingCartCheckSalePageFragment.showDeleteOrMoveDialog(cartItem, 3, toPosition)
                    }

                    is PromotionGiftItem -> {
                        this@ShoppingCartCheckSalePageFragment.showDeleteOrMoveDialog(cartItem, 4, toPosition)
                    }

                    is ShippingItem -> {
                        this@ShoppingCartCheckSalePageFragment.showDeleteOrMoveDialog(cartItem, 7, toPosition)
                    }

                    is CouponItem -> {
                        this@ShoppingCartCheckSalePageFragment.showDeleteOrMoveDialog(cartItem, 28, toPosition)
                    }

                    is BuyExtraItem -> {
                        this@ShoppingCartCheckSalePageFragment.showDeleteOrMoveDialog(cartItem, 17, toPosition)
                    }

                    is MessageItem -> {
                        this@ShoppingCartCheckSalePageFragment.showDeleteOrMoveDialog(cartItem, 25, toPosition)
                    }

                    is SalePageItem -> {
                        // Sale page rows and sale page group rows are deleted at once by
                        // salePageId, with no confirmation dialog. The other listed row kinds go
                        // through showDeleteOrMoveDialog, and a row of any other class matches no
                        // branch, so nothing happens.
                        presenter.deleteSalePage(cartItem.salePage.salePageId)
                    }

                    is SalePageGroupItem -> {
                        presenter.deleteSalePage(cartItem.salePage.salePageId)
                    }

                    is ContentItem -> {
                        this@ShoppingCartCheckSalePageFragment.showDeleteOrMoveDialog(cartItem, 27, toPosition)
                    }

                    is BottomItem -> {
                        this@ShoppingCartCheckSalePageFragment.showDeleteOrMoveDialog(cartItem, 29, toPosition)
                    }
                }
            }

            override fun onPromotionEngineClick(promotionId: Int) {
                // The literal "PromotionEngine" goes through PromotionTypeDef.from inside
                // navigateToPromotion, which chooses the branch.
                navigateToPromotion(promotionId, "PromotionEngine")
            }

            override fun onSalePageClick(salePageItem: SalePageList) {
                ServiceRouteFactory.openSalePage(salePageItem.salePageId, context)
            }

            override fun onCancelClick(wrapper: CartItemWrapper) {
                getTracker().sendGaEvent(
                    getString(BaseStringRes.ga_category_shoppingcart),
                    getString(BaseStringRes.ga_btn_press),
                    getString(BaseStringRes.ga_lable_shoppingcart_cancel_btn))
                // The item type comes from the wrapper itself, and the position passed is -1.
                this@ShoppingCartCheckSalePageFragment.showDeleteOrMoveDialog(wrapper, wrapper.getItemType(), -1)
            }

            override fun onCouponSelectorClick() {
                // The coupon selector is pushed into the shared content frame with AddStack mode
                // and this fragment's tag, through the current activity.
                val couponSelectorFragment = CouponSelectorFragment()

                val fragmentBuilder = FragmentTransactionBuilder().apply {
                    stackMode = FragmentTransactionBuilder.StackMode.AddStack
                    fragment = couponSelectorFragment
                    tag = "ShoppingCartCheckSalePageFragment"
                    containerId = ShoppingCartViewIds.shoppingcart_content_frame
                }
                fragmentBuilder.execute(activity)
            }

            override fun onDeliveryPeriodSelected(selectedDeliveryPeriod: SelectedDeliveryPeriod) {
                presenter.selectDeliveryPeriod(selectedDeliveryPeriod)
            }

            override fun onClaimAllCouponsClick() {
                // The select-content strings are read through the nullable context, so they are
                // null when the fragment is detached; claimAllCoupons runs either way.
                getTracker().sendFaSelectContent(
                    context?.getString(BaseStringRes.fa_claim_all_coupon),
                    null,
                    context?.getString(BaseStringRes.fa_claim_all_coupon_item),
                    context?.getString(BaseStringRes.fa_shopping_cart),
                    null,
                    null
                )

                presenter.claimAllCoupons()
            }

            override fun onShippingClick() {
                getTracker().sendGaEvent(
                    getString(BaseStringRes.ga_category_shoppingcart),
                    getString(BaseStringRes.ga_btn_press),
                    getString(BaseStringRes.ga_lable_shoppingcart_shipping))
            }

            override fun onQtyIncrease(wrapper: CartItemWrapper) {
                // The progress bar is shown before the analytics event and the presenter call;
                // onQtyDecrease uses the same order.
                this@ShoppingCartCheckSalePageFragment.showProgressBar()

                AnalyticsTracker.getInstance().sendGaEvent(
                    getString(BaseStringRes.ga_category_shoppingcart),
                    getString(BaseStringRes.ga_btn_press),
                    getString(BaseStringRes.ga_lable_shoppingcart_change_saleitem_number))

                presenter.increaseQty(wrapper)
            }

            override fun onCartItemClick(wrapper: CartItemWrapper) {
                getTracker().sendGaEvent(
                    getString(BaseStringRes.ga_category_shoppingcart),
                    getString(BaseStringRes.ga_btn_press),
                    getString(BaseStringRes.ga_lable_shoppingcart_saleitem))
                // The route is built from the wrapper's sale page id, code and kind, with a true
                // flag, and navigate is called with null as its second argument.
                val cartTransfer = SalePageRouteFactory.createSalePageRoute(
                    wrapper.getSalePageId(),
                    wrapper.salePage.code,
                    true,
                    wrapper.salePage.salePageKindDef
                )
                cartTransfer.navigate(activity, null)
            }

            override fun onPromotionClick(promotionId: Int, promotionType: String, hasClick: Boolean) {
                // hasClick only picks the analytics label, promotion match or non-match; the
                // navigation below runs in both cases.
                if (hasClick) {
                    getTracker().sendGaEvent(
                        context?.getString(BaseStringRes.ga_category_shoppingcart),
                        context?.getString(BaseStringRes.ga_btn_press),
                        context?.getString(BaseStringRes.ga_lable_shoppingcart_promotion_match)
                    )
                } else {
                    getTracker().sendGaEvent(
                        context?.getString(BaseStringRes.ga_category_shoppingcart),
                        context?.getString(BaseStringRes.ga_btn_press),
                        context?.getString(BaseStringRes.ga_lable_shoppingcart_promotion_non_match)
                    )
                }
                navigateToPromotion(promotionId, promotionType)
            }

            override fun onDeleteClick(salePageItem: SalePageList) {
                // The confirmation uses the move-to-fav-and-delete title with the sale page title
                // as its message. Only the delete button has a listener, DeleteSalePageListener
                // with the item and 0; the cancel button passes null.
                DialogHelper.showDialog(context,
                    context?.getString(BaseStringRes.move_to_fav_and_delete_item_dialog_title),
                    salePageItem.title,
                    context?.getString(ShoppingCartStringIds.shoppingcart_delete),
                    DeleteSalePageListener(this@ShoppingCartCheckSalePageFragment, salePageItem, 0),
                    context?.getString(ShoppingCartStringIds.shoppingcart_cancel),
                    null,
                    true)
            }

            override fun onQtyDecrease(wrapper: CartItemWrapper) {
                this@ShoppingCartCheckSalePageFragment.showProgressBar()

                AnalyticsTracker.getInstance().sendGaEvent(
                    getString(BaseStringRes.ga_category_shoppingcart),
                    getString(BaseStringRes.ga_btn_press),
                    getString(BaseStringRes.ga_lable_shoppingcart_change_saleitem_number))

                presenter.decreaseQty(wrapper)
            }

            override fun onPromotionHintClick(promotionId: Int, promotionType: String) {
                getTracker().sendGaEvent(
                    context?.getString(BaseStringRes.ga_category_shoppingcart),
                    context?.getString(BaseStringRes.ga_btn_press),
                    context?.getString(BaseStringRes.ga_lable_shoppingcart_activity_word_mention)
                )
                navigateToPromotion(promotionId, promotionType)
            }

            override fun onGiftSelectorClick(promotionId: Int) {
                // The promotion engine id travels in the arguments bundle under the gift
                // selector's own key. This transaction is executed with context, while the coupon
                // selector uses activity.
                val giftSelectorFragment = GiftSelectorFragment().apply {
                    val bundle = Bundle()
                    bundle.putInt(
                        "com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ARG_PROMOTION_ENGINE_ID",
                        promotionId
                    )
                    arguments = bundle
                }

                val fragmentBuilder = FragmentTransactionBuilder().apply {
                    stackMode = FragmentTransactionBuilder.StackMode.AddStack
                    fragment = giftSelectorFragment
                    tag = "ShoppingCartCheckSalePageFragment"
                    containerId = ShoppingCartViewIds.shoppingcart_content_frame
                }
                fragmentBuilder.execute(context)
            }

            override fun onMaxDeliveryCountSelected(selectedMaxDeliveryCount: SelectedMaxDeliveryCount) {
                presenter.selectMaxDeliveryCount(selectedMaxDeliveryCount)
            }
        }
        // The whole list is rebound once the new items and listener are in place.
        mAdapter.notifyDataSetChanged()
    }

    override fun insertTraceSalePage(
        wrapper: CartItemWrapper,
        optionalTypeDef: String,
        optionalTypeId: Int,
        position: Int,
    ) {
        // Chains two requests. First getTraceSalePageInsertItem is called with the sale page and
        // shop ids as strings; then TraceFlatMap turns its result into the next call using the
        // numeric ids and the optional type. TraceSubscriber reports the outcome to a
        // TraceItemListener holding the wrapper and position. applySchedulers wraps only the first
        // request, and the subscription is kept in disposables.
        val traceCallback = TraceItemListener(this@ShoppingCartCheckSalePageFragment, wrapper, position)
        val shopId = ShopConfig.getShopId()
        val salePageId = wrapper.getSalePageId()
        val saleProductSKUId = wrapper.getSaleProductSKUId()
        val salePageGroupSeq = wrapper.getSalePageGroupSeq()

        val traceSubscriber = ApiCallHelper.applySchedulers(
            TorlaNixApiClient.instance.apiService.getTraceSalePageInsertItem(
                salePageId.toString(),
                shopId.toString()
            )
        ).flatMap(
            TraceFlatMap(
                shopId,
                salePageId,
                saleProductSKUId,
                salePageGroupSeq,
                optionalTypeDef,
                optionalTypeId
            )
        ).subscribeWith(
            TraceSubscriber(traceCallback)
        )

        disposables.add(traceSubscriber)
    }

    override fun showGiftAlarmDialog(numberOfGiftsUnchosen: Int, onContinue: ContinueCallback) {
        // requireContext throws if the fragment is not attached. The unchosen count is turned into
        // a string and put into both the title and the message. Cancel gets
        // DialogCancelListener(1), and confirm runs onContinue through GiftAlarmContinue.
        requireContext().run {
            DialogHelper.showDialog(
                this,
                getString(
                    ShoppingCartStringIds.shoppingcart_check_sale_page_promotion_gift_alarm_title,
                    numberOfGiftsUnchosen.toString()
                ),
                getString(
                    ShoppingCartStringIds.shoppingcart_check_sale_page_promotion_gift_alarm_message,
                    numberOfGiftsUnchosen.toString()
                ),
                getString(ShoppingCartStringIds.shopping_cart_promotion_gift_selector_qty_alarm_cancel),
                DialogCancelListener(1),
                getString(ShoppingCartStringIds.shopping_cart_promotion_gift_selector_qty_alarm_confirm),
                GiftAlarmContinue(onContinue),
                true,
            )
        }
    }

    override fun showConfirmDialog(
        message: String,
        positiveClick: DialogInterface.OnClickListener,
        neutralClick: DialogInterface.OnClickListener,
    ) {
        // getContext() is passed through as is, so it is null if the fragment is detached.
        DialogHelper.showConfirmDialog(getContext(), message, positiveClick, neutralClick)
    }

    override fun showOkDialog(message: String) {
        val context = getContext()
        // The title is empty and the dialog is built on mContext, while the OK label is read
        // through getContext(). OkDialogListener receives this fragment and 0.
        DialogHelper.showDialog(
            mContext,
            "",
            message,
            context?.getString(BaseStringRes.ok),
            OkDialogListener(this, 0),
            null,
            null,
            false)
    }

    override fun showUnderShippingLimitMessage(priceLimit: BigDecimal) {
        // The limit is formatted with its currency symbol and put into the under-limit string.
        // showBottomError then shows it and recolors the next-step button.
        showBottomError(
            getString(
                ShoppingCartStringIds.shoppingcart_totalprice_undershippinglimit,
                PriceFormatter.from(priceLimit)
                    .apply { showSymbol = true }
                    .toString()
            )
        )
    }

    override fun insertTopItem() {
        // Works like insertBottomItem but searches type 13 only. For example, a last type-13 row
        // at 2 puts the TopItem at 3. A result of 0 or below inserts nothing.
        var index = presenter.findLastPositionOf(13)
        if (index > 0) {
            presenter.insertItem(++index, TopItem(activity))
            mAdapter.notifyItemInserted(index)
        }
    }

    override fun enableNextStepButton() {
        ThemeManager.getInstance().applyButtonTheme(mShoppingCartBottomNextStep)
        mShoppingCartBottomNextStep.isEnabled = true
    }

    override fun hideBubbleHint() {
        mBubbleHintLayout.visibility = View.GONE
    }

    override fun showStep1ApiError(errorCode: String?) {
        // The error code is appended in parentheses: code E01 gives the message followed by (E01).
        // A null code shows as (null), since Kotlin string templates print null that way.
        val message =
            getString(ShoppingCartStringIds.shoppingcart_step1_api_error_message) + "($errorCode)"
        DialogHelper.showSingleButtonDialog(
            context,
            message,
            false,
            getString(StringRes2.ok),
            ApiErrorOk(this, 1)
        )
    }

    override fun hideBottomErrorNoSpace() {
        mBottomErrorNoSpaceText.visibility = View.GONE
    }

    override fun navigateToSelectStore() {
        // A pending GetShoppingCart action is recorded on the shared cart data manager before the
        // store picker starts. The picker receives 0, the Back action value and the default tab
        // types, and is started from mContext.
        AppModuleRegistry.getInstance().getShoppingCartDataManager()
            .setPendingAction(CartDataManager.ShoppingCartAction.GetShoppingCart)
        val tabTypes = SelectRetailStoreFragment.TabType.defaultTabTypes()
        ServiceRouteFactory.selectRetailStore(
            0,
            SelectRetailStoreArgs.ActionType.Back.value,
            tabTypes
        ).start(mContext)
    }

    override fun showProgressBar() {
        mProgressBarView.visibility = View.VISIBLE
    }

    override fun openRedirectUrl(redirectUrl: String) {
        (RouterRegistry.router as AppRouter?)?.resolve(redirectUrl)?.let {
            it.navigate(requireContext())
            return
        }
        if (DeepLinkHelper.isExternalLink(redirectUrl)) {
            ExternalUrlOpener.open(activity, redirectUrl)
        } else {
            RouteFactory.openUrl(requireContext(), redirectUrl, false)
        }
    }

    /**
     * Rebinds the row at position only for types 3, 4, 7, 17, 25, 27, 28 and 29, the same set that
     * onSwiped hands to showDeleteOrMoveDialog. Any other type, sale page rows included, is
     * ignored.
     */
    fun notifyItemChangedIfNeeded(itemType: Int, position: Int) {
        when (itemType) {
            3, 4, 7, 17, 25, 27, 28, 29 -> mAdapter.notifyItemChanged(position)
        }
    }

    override fun onBackPressed(): Boolean {
        // An expanded shipping bottom sheet is hidden and the back press is consumed, returning
        // true. Otherwise the saved shipping mode is cleared and false is returned, leaving the
        // back press to the caller.
        val bottomSheet = shippingFooterController.bottomSheet
        var handled = false
        if (bottomSheet.isExpanded) {
            bottomSheet.hide()
            handled = true
        }
        if (!handled) {
            ShippingModePreference.getInstance(mContext).setShippingMode(null)
        }
        return handled
    }

    override fun onRefresh() {
        // Asks the presenter to reload with false as its flag.
        presenter.refresh(false)
    }

    override fun hideBottomErrorText() {
        mBottomErrorText.visibility = View.GONE
    }

    private fun getTracker() = AnalyticsTracker.getInstance()

    override fun updateRetailStoreInfo(wrapper: RetailStoreInfo) {
        // The block is shown only when retail stores are enabled and the saved shipping mode
        // equals the RetailStore value, compared without case. Otherwise it is hidden. The
        // delivery-time group starts hidden and appears only when wrapper.deliveryTime is
        // non-null.
        mRetailStoreInfo.apply {
            if (ShopConfig.isRetailStoreEnabled() &&
                ShippingModePreference.getInstance(context).getShippingMode()
                    .equals(DeliveryMode.RetailStore.value, ignoreCase = true)
            ) {
                visibility = View.VISIBLE
                deliveryTimeGroup.visibility = View.GONE

                // The mode comes from the shipping profile type saved in RetailStorePreference,
                // not from wrapper. A mode that is neither delivery nor pickup hides the whole
                // block.
                currentMode = ShoppingCartRetailStoreSelectorCallback.from(
                    RetailStorePreference.getInstance(context).shippingProfileType
                )

                when (currentMode) {
                    // Delivery puts the saved delivery address in the title and shows a store line
                    // with the store name, where null becomes empty. Pickup puts the store name in
                    // the title and hides the store line.
                    ShoppingCartRetailStoreSelectorCallback.RetailStoreDelivery -> {
                        orderType.text = context.getString(
                            ShoppingCartStringIds.shoppingcart_check_sale_page_retail_store_info_title_delivery,
                            RetailStorePreference.getInstance(context).getDeliveryAddress()
                        )

                        wrapper.deliveryTime?.let { time ->
                            deliveryTimeGroup.visibility = View.VISIBLE
                            deliveryTime.text = context.getString(
                                ShoppingCartStringIds.shoppingcart_check_sale_page_retail_store_info_delivery_time,
                                time
                            )
                        }
                        deliveryStoreGroup.visibility = View.VISIBLE
                        deliveryStore.text = context.getString(
                            ShoppingCartStringIds.shoppingcart_check_sale_page_retail_store_info_delivery_store,
                            StringUtils.nullToEmpty(
                                RetailStorePreference.getInstance(context).getStoreName()
                            )
                        )
                    }
                    ShoppingCartRetailStoreSelectorCallback.RetailStorePickup -> {
                        orderType.text = context.getString(
                            ShoppingCartStringIds.shoppingcart_check_sale_page_retail_store_info_pickup_title,
                            StringUtils.nullToEmpty(
                                RetailStorePreference.getInstance(context).getStoreName()
                            )
                        )
                        wrapper.deliveryTime?.let { time ->
                            deliveryTimeGroup.visibility = View.VISIBLE
                            deliveryTime.text = context.getString(
                                ShoppingCartStringIds.shoppingcart_check_sale_page_retail_store_info_pickup_time,
                                time
                            )
                        }
                        deliveryStoreGroup.visibility = View.GONE
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
                // This check runs even when the branch above hid the whole view, so the
                // change-store button's state is still updated. Its click listener receives the
                // selector and 2.
                if (wrapper.showChangeStore) {
                    modifyStoreButton.visibility = View.VISIBLE
                    modifyStoreButton.setOnClickListener(
                        RetailStoreClickListener(
                            this,
                            2
                        )
                    )
                } else {
                    modifyStoreButton.visibility = View.GONE
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Returns true only when the presenter holds buy-extra data, buy-extra is enabled and no
     * retail store is selected as the shipping mode. If any of these fails, updateBuyExtraAmount
     * requests the data again.
     */
    fun shouldShowBuyExtra(presenter: BuyExtraPresenterBase): Boolean {
        return presenter.hasBuyExtraData() && presenter.isBuyExtraEnabled() &&
            !ShippingModePreference.getInstance(mContext).isRetailStoreSelected()
    }

    fun showBottomError(message: String) {
        // Shows the message and recolors the next-step button as not in use, but leaves isEnabled
        // unchanged; only disableNextStepButton disables it.
        mBottomErrorText.visibility = View.VISIBLE
        mBottomErrorText.text = message
        mShoppingCartBottomNextStep.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                ColorRes2.shoppingcart_non_use_next_step
            )
        )
        mShoppingCartBottomNextStep.setTextColor(
            ContextCompat.getColor(
                mContext,
                ColorRes.cms_color_white
            )
        )
    }

    override fun showMessageDialog(message: String, listener: DialogInterface.OnClickListener?) {
        DialogHelper.showMessage(getContext(), message, listener)
    }

    override fun popBackStack() {
        parentFragmentManager.popBackStackImmediate()
    }

    override fun reportHttpError(groupTag: String?, throwable: Throwable?) {
        // Only an HttpException is parsed with groupTag and logged with its code, url, response,
        // message and method name. Any other throwable, null included, is ignored. Exceptions
        // raised while parsing or logging are caught and dropped, so they do not reach the caller.
        try {
            if (throwable is HttpException) {

                val apiErrorInfo = HttpErrorParser.parse(throwable, groupTag)

                AgathaLogger.getInstance(mContext)
                    .logApiError(
                        apiErrorInfo.code,
                        apiErrorInfo.url,
                        apiErrorInfo.response,
                        apiErrorInfo.errorMessage,
                        apiErrorInfo.methodName
                    )
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun showBubbleHint(message: String) {
        // The bubble is never shown while the empty-cart view is visible. Otherwise the message is
        // set and the down arrow gets a BubbleOutlineProvider for its outline.
        if (mEmptyView.visibility == View.VISIBLE) {
            mBubbleHintLayout.visibility = View.GONE
        } else {
            mBubbleHintLayout.visibility = View.VISIBLE
            val bubbleTextView = mBubbleHintLayout.findViewById<View>(IdRes.bottom_right_bubble_hint_message) as TextView
            bubbleTextView.text = message

            val bubbleDownArrow = mBubbleHintLayout.findViewById<ImageView>(IdRes.bubble_hint_triangle_down)
            bubbleDownArrow.outlineProvider = BubbleOutlineProvider()
        }
    }

    fun loadShoppingCartItemCount() {

        // Requests the item count for the current shop id, passed as a string, and subscribes an
        // ItemCountSubscriber built on a new k_2 instance. The subscription goes into disposables,
        // and onCreateView calls this once per view creation.
        val itemCountResult = k_2()
        val shopId = ShopConfig.getShopId()
        val disposable = ApiCallHelper.applySchedulers(
            TorlaNixApiClient.instance.apiService.getShoppingCartItemCount(
                shopId.toString()
            )
        ).subscribeWith(ItemCountSubscriber(itemCountResult))

        disposables.add(disposable)
    }

    override fun showEmptyCartView() {
        // Hides every content area: the top and bottom layouts, the list, the shipping footer and
        // sheet, the bubble hint, the retail store block, and the loyalty footer with its divider.
        // Only the empty view is shown, and the progress bar is hidden too. Because showBubbleHint
        // checks the empty view, the bubble stays hidden afterwards.
        mTopLayout.visibility = View.GONE
        mRecyclerView.visibility = View.GONE
        mBottomLayout.visibility = View.GONE
        shippingFooterController.footerLayout.visibility = View.GONE
        shippingFooterController.bottomSheet.visibility = View.GONE
        hideBubbleHint()
        mRetailStoreInfo.visibility = View.GONE
        mEmptyView.visibility = View.VISIBLE
        mFooterLoyaltyPoint.dividerView?.visibility = View.GONE
        mFooterLoyaltyPoint.visibility = View.GONE
        hideProgressBar()
    }

    override fun showDeleteOrMoveDialog(wrapper: CartItemWrapper, salePageTypeDef: Int, viewPosition: Int) {
        // Three buttons. Delete and move-to-favorites receive the wrapper and the type number.
        // Cancel and dismiss receive the type number and the view position, so only those two know
        // the row's position.
        DialogHelper.showThreeButtonDialog(
            context,
            wrapper.salePage.title,
            getString(ShoppingCartStringIds.shoppingcart_delete),
            DeleteListener(this@ShoppingCartCheckSalePageFragment, wrapper, salePageTypeDef),
            getString(ShoppingCartStringIds.shoppingcart_move_to_fav),
            MoveToFavListener(this@ShoppingCartCheckSalePageFragment, wrapper, salePageTypeDef),
            getString(ShoppingCartStringIds.shoppingcart_cancel),
            DeleteCancelListener(this@ShoppingCartCheckSalePageFragment, salePageTypeDef, viewPosition),
            DeleteDismissListener(this@ShoppingCartCheckSalePageFragment, salePageTypeDef, viewPosition)
        )
    }

    override fun updateTopBar(shoppingCartV4: ShoppingCartV4) {
        val topBar = mShoppingCartTopBar
        // The message type is derived from the whole cart response. Overweight shows the server's
        // overweight text only when it is non-empty; an empty text leaves the bar as it was.
        when (ShoppingCartTopBar.MessageType.from(shoppingCartV4)) {
            ShoppingCartTopBar.MessageType.Overweight -> {
                val shoppingCartData = shoppingCartV4.shoppingCartData
                val msg = shoppingCartData?.overweight?.overweightMessage
                if (!msg.isNullOrEmpty()) {
                    topBar.textView.text = msg
                    topBar.show()
                }
            }
            ShoppingCartTopBar.MessageType.Unmapping -> {
                val shoppingCartData = shoppingCartV4.shoppingCartData
                val selectedCheckoutShippingTypeGroup = shoppingCartData.selectedCheckoutShippingTypeGroup
                // For Unmapping, the group name is used, or the wording for its shipping profile
                // type when the name is empty. That text is colored red over its whole length,
                // from 0 to length.
                val unMappingCheckoutShippingTypeGroupName = selectedCheckoutShippingTypeGroup.name
                val unMappingCheckoutShippingTypeGroupNameSpannable = if (StringUtils.isEmpty(unMappingCheckoutShippingTypeGroupName)) {
                    ShoppingCartRetailStoreSelectorCallback.from(selectedCheckoutShippingTypeGroup.shippingProfileTypeDef)
                        .getWording(topBar.container.context)
                } else {
                    unMappingCheckoutShippingTypeGroupName
                }.let {
                    SpannableString(it).apply {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    topBar.container.context,
                                    ColorRes.cms_color_regularRed
                                )
                            ),
                            0,
                            this.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // The sentence is phase one, then the red name, then phase two formatted with the
                // count of unmapped sale pages. For example, a group named Home with 2 unmapped
                // items gives phase one, a red Home, and phase two filled with 2.
                val unMappingProductCount = shoppingCartData.unMappingCheckoutSalePageList.size
                val unMappingProductCountSpannable = String.format(
                    topBar.container.context.getString(ShoppingCartStringIds.shoppingcart_top_error_text_phase_two),
                    unMappingProductCount
                )
                val displayText = TextUtils.concat(
                    topBar.container.context.getString(ShoppingCartStringIds.shoppingcart_top_error_text_phase_one),
                    unMappingCheckoutShippingTypeGroupNameSpannable,
                    unMappingProductCountSpannable
                )
                topBar.textView.text = displayText
                topBar.show()
            }
            ShoppingCartTopBar.MessageType.NoMessage -> {
                // NoMessage hides the container and its decoration line; any other type leaves the
                // bar unchanged.
                topBar.container.visibility = View.GONE
                topBar.decoView.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
        // Casting to Activity throws ClassCastException when the fragment is attached to a
        // non-Activity context. The host is kept only if the activity implements
        // ShoppingCartActivityHost; otherwise it stays null.
        val activity = context as Activity

        if (activity is ShoppingCartActivityHost) {
            shoppingCartHost = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter takes the data manager from the base class and the host set in onAttach,
        // which may be null.
        presenter = CheckSalePagePresenter(
            this@ShoppingCartCheckSalePageFragment,
            mIShoppingCartDataManager,
            shoppingCartHost
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(LayoutIds.shoppingcart_check_salepage, container, false)

        // The layout's web view loads the shop's trade order list page while the view is created.
        // JavaScript and DOM storage are on, zoom is off, and wide viewport and overview mode are
        // on before the shared WebViewStyler is applied.
        view.findViewById<WebView>(ShoppingCartViewIds.preload_webview).apply {
            webViewClient = WebViewClient()
            requestFocus(View.FOCUS_DOWN)
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            WebViewStyler.style(this)
            // The alternate host is used only when it is enabled, available and non-empty;
            // otherwise the normal web host is used. The URL is https, then the host, then /V2/,
            // then the trade order list path carrying the shop id.
            val webHost = if (ShopConfig.isAlternateHostEnabled() &&
                ShopConfig.isAlternateHostAvailable() &&
                ShopConfig.getAlternateHost().length > 0
            ) {
                ShopConfig.getAlternateHost()
            } else {
                ShopConfig.getWebHost()
            }
            val lastPathSegment = "TradesOrder/TradesOrderList?&shopId=${ShopConfig.getShopId()}"
            loadUrl("https://$webHost/V2/$lastPathSegment")
        }

        shippingFooterController = ShippingFooterController(view)

        mFooterLoyaltyPoint = view.findViewById(ShoppingCartViewIds.shoppingcartLoyaltyFooter)
        mFooterLoyaltyPoint.setDividerView(view.findViewById(ShoppingCartViewIds.shopping_cart_footer_layout_divider))

        mRecyclerView = view.findViewById(ShoppingCartViewIds.shoppingcart_recycler_view)
        mBottomErrorText = view.findViewById(ShoppingCartViewIds.bottom_error_text)
        mBottomErrorNoSpaceText = view.findViewById(ShoppingCartViewIds.bottom_error_nospace_text)
        mProgressBarView = view.findViewById(ShoppingCartViewIds.shoppingcart_progressbar_view)
        // The top bar holds the error container and its decoration line. A general error TextView
        // is inflated into the container, replacing any existing children, and kept as the bar's
        // textView for updateTopBar.
        mShoppingCartTopBar = ShoppingCartTopBar().apply {
            this.container = view.findViewById<FrameLayout>(ShoppingCartViewIds.top_error_container)
            this.decoView = view.findViewById(ShoppingCartViewIds.top_error_text_bg_line)
        }.also {
            (LayoutInflater.from(it.container.context)
                .inflate(LayoutIds.shoppingcart_top_error_view_general, it.container, false) as TextView)
                .also { textView ->
                    it.textView = textView
                    it.container.removeAllViews()
                    it.container.addView(it.textView)
                }
        }
        mTopLayout = view.findViewById(ShoppingCartViewIds.top_info_layout)
        mStep1Text = view.findViewById(ShoppingCartViewIds.tv_shoppingcart_step1)
        mStep1Progress = view.findViewById(ShoppingCartViewIds.view_shoppingcart_step1_progress)
        // The step 1 label and progress bar share the theme color derived from the regular red.
        mStep1Text.setTextColor(
            ThemeManager.getInstance().getThemeColor(
                ContextCompat.getColor(
                    mContext,
                    ColorRes.cms_color_regularRed
                )
            )
        )
        mStep1Progress.setBackgroundColor(
            ThemeManager.getInstance().getThemeColor(
                ContextCompat.getColor(
                    mContext,
                    ColorRes.cms_color_regularRed
                )
            )
        )
        mBottomLayout = view.findViewById(ShoppingCartViewIds.bottom_info_layout)
        mEmptyView = view.findViewById(ShoppingCartViewIds.shoppingcart_empty_view)
        mShoppingCartBottomNextStep = view.findViewById(ShoppingCartViewIds.shoppingcart_next_step_button)
        mBubbleHintLayout = view.findViewById(ShoppingCartViewIds.shoppingcart_check_salepage_bubble_hint)
        mRetailStoreInfo = view.findViewById(ShoppingCartViewIds.shopping_cart_check_sale_page_retail_store_info)

        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The first row gets no top gap, and every later row uses its item's getTopOffset(). Only
        // the last row, at itemCount - 1, gets 10 dp below it. Views without an adapter position,
        // where the position is below 0, get no offsets at all.
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position >= 0) {
                    val top = if (position == 0) {
                        0
                    } else {
                        // Reads the item at the same adapter position already held in position.
                        val cartItem = mAdapter.items[parent.getChildAdapterPosition(view)]
                        cartItem.getTopOffset()
                    }
                    // extra space below the last item
                    val bottom = if (position == mAdapter.itemCount - 1) {
                        DimensionUtils.dpToPx(
                            10f,
                            resources.displayMetrics
                        )
                    } else {
                        0
                    }
                    outRect.set(0, top, 0, bottom)
                }
            }
        })

        // NextStepClickListener receives this fragment and 0.
        mShoppingCartBottomNextStep.setOnClickListener(NextStepClickListener(this, 0))

        // Each presenter adds this fragment to its listener list and takes it as its view before
        // the adapter is built, because the adapter constructor receives both presenters.
        // onDestroyView removes the listener entries again.
        buyExtraPresenter = shoppingCartHost?.getBuyExtraPresenter()
        buyExtraPresenter?.apply {
            listenerHolder.listeners.add(this@ShoppingCartCheckSalePageFragment)
            this.buyExtraView = this@ShoppingCartCheckSalePageFragment
        }

        thresholdBuyExtraPresenter = shoppingCartHost?.getThresholdBuyExtraPresenter()
        thresholdBuyExtraPresenter?.apply {
            listenerHolder.listeners.add(this@ShoppingCartCheckSalePageFragment)
            this.buyExtraView = this@ShoppingCartCheckSalePageFragment
        }

        mAdapter = CouponTabItem(activity, buyExtraPresenter, thresholdBuyExtraPresenter)
        mRecyclerView.adapter = mAdapter
        // The callback gets the adapter and ItemTouchHelper attaches it to the list, so swipe
        // gestures on rows reach the callback.
        val callback = ItemTouchCallback().apply {
            this.adapter = mAdapter
        }
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mRecyclerView)

        // The item count request and the cart load run last. By then every lateinit view and the
        // adapter are assigned, and the view callbacks these calls lead to read those fields.
        loadShoppingCartItemCount()

        presenter.loadShoppingCart()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        buyExtraPresenter?.apply {
            // The fragment is removed from both presenters' listener lists when its view is
            // destroyed; contains is checked before each remove.
            if (this.listenerHolder.listeners.contains(this@ShoppingCartCheckSalePageFragment)) {
                this.listenerHolder.listeners.remove(this@ShoppingCartCheckSalePageFragment)
            }
        }
        thresholdBuyExtraPresenter?.apply {
            if (this.listenerHolder.listeners.contains(this@ShoppingCartCheckSalePageFragment)) {
                this.listenerHolder.listeners.remove(this@ShoppingCartCheckSalePageFragment)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        buyExtraPresenter?.apply {
            // Sends a buy-extra view event with the last visible position plus one and the sale
            // page list size. For example, lastVisiblePosition 2 with 8 sale pages reports 3 and
            // 8. Nothing is sent when the position is -1 or there is no buy-extra list; the return
            // here exits onPause itself.
            val position = this.lastVisiblePosition + 1
            if (this.lastVisiblePosition == -1) return
            if (!this.hasBuyExtraData() || this.buyExtra.salePageList == null) return
            AnalyticsTracker.getInstance().sendGaActionEvent(
                this.context.getString(BaseStringRes.ga_navibar_action_shoppingcart),
                this.context.getString(BaseStringRes.ga_action_buy_extra_view, position, this.buyExtra.salePageList.size)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        // On every start the action bar title is set and screen, view-cart and
        // products-and-shipment analytics are sent, the last one using the presenter's current
        // cart.
        setActionBarTitle(getString(StringRes2.actionbar_title_cart))
        getTracker().sendGaScreen(getString(BaseStringRes.ga_shoppingcart_check_salepage))
        getTracker().sendFaScreen(getString(BaseStringRes.fa_shopping_cart), null, null)
        getTracker().sendFaEvent(getString(BaseStringRes.fa_view_cart), 1, null, null)
        AnalyticsTracker.getInstance().sendTrackEventViewCartProductsAndShipmentType(presenter.getShoppingCartV4())
    }

    override fun onStop() {
        super.onStop()
        // The host is told on every stop; with no host nothing happens.
        shoppingCartHost?.onFragmentStop()
    }

    override fun navigateToCheckout(shoppingCartV4: ShoppingCartV4?) {
        getTracker().sendGaEvent(
            getString(BaseStringRes.ga_category_shoppingcart),
            getString(BaseStringRes.ga_btn_press),
            getString(BaseStringRes.ga_lable_shoppingcart_next_step))

        // With a cart, one generated event id is shared by the next-step and begin-checkout
        // events; with a null cart only the button event is sent. The checkout and delivery
        // fragment is then pushed into the content frame with AddStack.
        if (shoppingCartV4 != null) {
            val eventId = EventIdGenerator.generate()
            AnalyticsTracker.getInstance().sendTrackEventNextStep(context, shoppingCartV4, eventId)
            AnalyticsTracker.getInstance().sendTrackEventBeginCheckout(shoppingCartV4, eventId)
        }

        val fragment = ShoppingCartCheckoutAndDeliveryFragment()
        val fragmentBuilder = FragmentTransactionBuilder().apply {
            stackMode = FragmentTransactionBuilder.StackMode.AddStack
            this.fragment = fragment
            tag = "ShoppingCartCheckSalePageFragment"
            containerId = ShoppingCartViewIds.shoppingcart_content_frame
        }
        fragmentBuilder.execute(activity)
    }

    override fun updateItemQty(currentQty: Int, wrapper: CartItemWrapper) {

        // The request takes its quantity from wrapper.getQty(); currentQty goes only to
        // ItemQtyListener. Points-pay pairs send PointsPay with the wrapper's optional type id,
        // and all other items send an empty type with 0.
        val startListener =
            ItemQtyListener(this@ShoppingCartCheckSalePageFragment, wrapper, currentQty)

        val c = ShoppingCartUpdateQtyValue()
        c.SalePageId = wrapper.getSalePageId()
        c.ShopId = ShopConfig.getShopId()
        c.SaleProductSKUId = wrapper.getSaleProductSKUId()
        c.SalePageGroupSeq = wrapper.getSalePageGroupSeq()
        c.Qty = wrapper.getQty()
        c.OptionalTypeDef = if (wrapper.salePage.isPointsPayPair) {
            "PointsPay"
        } else {
            ""
        }
        c.OptionalTypeId = if (wrapper.salePage.isPointsPayPair) {
            wrapper.getOptionalTypeId()
        } else {
            0
        }

        // request to remote end
        val paramJsonString = GsonProvider.gson.toJson(c)
        // The value object is serialized to JSON with the shared Gson instance and sent through
        // CartApiProvider; the subscription is kept in disposables.
        val disposable = CartApiProvider.updateShoppingCartQty(paramJsonString)
            .subscribeWith(QtySubscriber(startListener))
        disposables.add(disposable)
    }

    override fun showOverShippingLimitMessage(priceLimit: BigDecimal) {
        // Same as the under-limit message, but with the over-limit string.
        showBottomError(
            getString(
                ShoppingCartStringIds.shoppingcart_totalprice_overshippinglimit,
                PriceFormatter.from(priceLimit)
                    .apply { showSymbol = true }
                    .toString()
            )
        )
    }

    override fun showSoldOutDialog(soldOutList: List<SalePageList>) {
        // The message carries the sold-out count. Continue hands the full list to SoldOutListener,
        // while cancel has no listener and only closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(
                getString(
                    ShoppingCartStringIds.shoppingcart_has_soldout,
                    soldOutList.size.toString()
                )
            )
            .setPositiveButton(
                getString(ShoppingCartStringIds.shoppingcart_continue),
                SoldOutListener(this@ShoppingCartCheckSalePageFragment, soldOutList))
            .setNeutralButton(
                getString(ShoppingCartStringIds.shoppingcart_cancel), null
            )
            .show()
    }

    override fun hideKeyboard() {
        // Does nothing when the fragment has no activity.
        activity?.let {
            RouteFactory.hideKeyboard(it)
        }
    }

    override fun setLoyaltyPointData(data: LoyaltyPointData, onDataChanged: DataChangeListener) {
        // The data is set before the change callback is attached.
        mFooterLoyaltyPoint.setData(data)
        mFooterLoyaltyPoint.setOnDataChanged(onDataChanged)
    }

    override fun showToast(length: Int, message: String) {
        Toast.makeText(context, message, length).show()
    }

    override fun showCouponReceiveSuccess() {
        Toast.makeText(context, getString(StringRes2.coupon_receive_success), Toast.LENGTH_SHORT).show()
    }

    override fun showAlertDialog(wrapper: SelectionInfo) {
        // The title is empty and the message comes from SelectionInfo. Each button's text and
        // action come from its positive or neutral option, and both listeners receive this
        // fragment.
        val positiveOption = wrapper.positiveOption
        val neutralOption = wrapper.neutralOption
        DialogHelper.showDialog(
            mContext,
            "",
            wrapper.message,
            positiveOption.text,
            AlertListener(this@ShoppingCartCheckSalePageFragment, positiveOption),
            neutralOption.text,
            AlertNeutralListener(this@ShoppingCartCheckSalePageFragment, neutralOption),
            false
        )
    }
}
