/*
 * Runs the checkout and delivery step of the shopping cart: it lists payment and shipping types
 * and shows an order summary, an optional oversea summary and a footer with the shipping area and
 * total payment. It implements ShoppingCartCheckoutView, so the presenter built in onCreate drives
 * it. Taps on list items and on the next-step button go to the presenter, and the presenter calls
 * back the show, hide and dialog methods here to update the screen or move on to the pay-ready
 * screen. onAttach must set the data manager before onCreate builds the model from it. Every
 * follow-up screen is pushed onto the back stack in the activity's content frame, so pressing back
 * returns to this step.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import actionlisteners.BackToCartActionClickListener
import analytics.AnalyticsTracker
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import baseres.BaseStringIds
import baseres.ColorRes
import cartui.IAbsShoppingCart
import checkoutitems.OnCheckoutViewItemClickListener
import checkoutpresenter.ContinueCheckoutClickListener
import checkoutpresenter.DownloadAppClickListener
import checkoutpresenter.EmptyClickListener
import checkoutpresenter.GoHomeClickListener
import checkoutpresenter.PayTypeWrapper
import checkoutpresenter.PaymentStatusCallback
import checkoutpresenter.ShippingTypeWrapper
import checkoutpresenter.ShoppingCartCheckoutAndDeliveryModel
import checkoutpresenter.ShoppingCartCheckoutAndDeliveryPresenter
import checkoutpresenter.ShoppingCartCheckoutView
import checkoutpresenter.StepErrorClickListener
import com.google.android.exoplayer2.x1_2
import com.torlanix.base.agatha.AgathaReporter
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.banklist.BankListFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay.CustomOfflinePaymentDeclarationFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist.ShippingListView
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.nineyirouter.TorlaNixRouter
import com.torlanix.views.ProgressBarView
import commonres.StringRes2
import config.ShopConfig
import datamanager.CartDataManager
import di.ShoppingCartComponent
import di.ShoppingCartInjector
import dialog.DialogHelper
import dialogactions.DismissClickListener
import fragmentlisteners.FragmentDialogClickListener
import navigator.FragmentTransactionBuilder
import navigator.IntentNavigator
import navigator.NavigatorResources
import network.ApiResponse
import overweight.BackToCartClickListener
import overweight.OverweightAction
import overweight.OverweightTextFormatter
import overweight.RemoveGiftClickListener
import overweight.RemoveGiftForShippingClickListener
import payment.PaymentManager
import payment.PaymentMethod
import paymentdialogs.ChooseOtherPaymentClickListener
import price.PriceFormatter
import retrofit2.HttpException
import routebuilders.PayLaterDeclarationRouteInfo
import service.OnShoppingCartErrorListener
import shippingitems.OnShippingViewItemClickListener
import shoppingcartres.ErrorCodeFormatter
import shoppingcartres.LayoutIds
import shoppingcartres.ShoppingCartStringIds
import shoppingcartres.ShoppingCartViewIds
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import theme.ThemeManager
import utils.AgathaHttpExceptionInfoHelper
import utils.FoundBackCodeHelper
import utils.ViewBinder
import java.math.BigDecimal

/**
 * Keeps one inflated view for its whole life, so returning from a pushed screen reuses the same
 * hierarchy and the lazily bound views stay valid.
 */
class ShoppingCartCheckoutAndDeliveryFragment : ActionBarFragment(), ShoppingCartCheckoutView {
    /**
     * Assigned once in onCreateView and never replaced. Each binding below looks up its view in it
     * on the first read of value, so reading any of them before onCreateView throws the lateinit
     * error.
     */
    lateinit var mView: View
    /**
     * Each binding resolves its view by id only once; this works because mView is never swapped
     * for a new inflation.
     */
    private val checkoutView: Lazy<CheckoutListView> = ViewBinder.bind(ShoppingCartViewIds.shoppingcart_checkout_view) { mView }
    private val checkoutProgressBar: Lazy<ProgressBarView> = ViewBinder.bind(ShoppingCartViewIds.shoppingcart_checkout_and_delivery_progressbar) { mView }
    private val shippingView: Lazy<ShippingListView> = ViewBinder.bind(ShoppingCartViewIds.shoppingcart_shipping_view) { mView }
    private val shippingSummary: Lazy<SummaryLayout> = ViewBinder.bind(ShoppingCartViewIds.shoppingcart_shipping_summary) { mView }
    private val nextStepButton: Lazy<Button> = ViewBinder.bind(ShoppingCartViewIds.shoppingcart_next_step_button) { mView }
    private val displayMessage: Lazy<TextView> = ViewBinder.bind(ShoppingCartViewIds.shoppingcart_display_message) { mView }
    private val overseaSummary: Lazy<LinearLayout> = ViewBinder.bind(ShoppingCartViewIds.shoppingcart_oversea_summary) { mView }
    private val overseaSummaryAreaMsg: Lazy<TextView> = ViewBinder.bind(ShoppingCartViewIds.shoppingcart_oversea_summary_area_msg) { mView }
    private val overseaSummaryWeightMsg: Lazy<TextView> = ViewBinder.bind(ShoppingCartViewIds.shoppingcart_oversea_summary_weight_msg) { mView }
    private val step2Title: Lazy<TextView> = ViewBinder.bind(ShoppingCartViewIds.tv_shoppingcart_step2) { mView }
    private val step2Progress: Lazy<View> = ViewBinder.bind(ShoppingCartViewIds.view_shoppingcart_step2_progress) { mView }
    private val footerTotalPaymentTitle: Lazy<TextView> = ViewBinder.bind(ShoppingCartViewIds.footer_total_payment_title) { mView }
    private val footerTotalPayment: Lazy<TextView> = ViewBinder.bind(ShoppingCartViewIds.footer_total_payment) { mView }
    private val overseasOpenSheetIcon: Lazy<TextView> = ViewBinder.bind(ShoppingCartViewIds.icon_overseas_open_sheet) { mView }
    private val overseasIcon: Lazy<TextView> = ViewBinder.bind(ShoppingCartViewIds.icon_overseas) { mView }
    private val footerShippingAreaTitle: Lazy<TextView> = ViewBinder.bind(ShoppingCartViewIds.footer_shipping_area_title) { mView }
    private val footerShippingArea: Lazy<TextView> = ViewBinder.bind(ShoppingCartViewIds.footer_shipping_area) { mView }

    /**
     * Created in onCreate. The lifecycle callbacks below forward to its resume, stop and
     * clearCount, and every click handler calls into it.
     */
    lateinit var mPresenter: ShoppingCartCheckoutAndDeliveryPresenter
    /**
     * Set in onViewCreated only when the host activity implements the listener; otherwise it stays
     * null and notifyShoppingCartError does nothing.
     */
    var errorListener: OnShoppingCartErrorListener? = null
    /**
     * Read from the injector in onAttach. The Kotlin cast throws ClassCastException if the
     * component is not a ShoppingCartComponent.
     */
    lateinit var mIShoppingCartDataManager: CartDataManager

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Has to happen here, because onAttach runs before onCreate, which hands this manager to
        // the model.
        mIShoppingCartDataManager = (ShoppingCartInjector.getComponent() as ShoppingCartComponent).shoppingCartDataManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model wraps the data manager, and the presenter gets both this view and the model,
        // so presenter callbacks land on the methods below.
        val model = ShoppingCartCheckoutAndDeliveryModel(mIShoppingCartDataManager)
        mPresenter = ShoppingCartCheckoutAndDeliveryPresenter(this, model)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate only on the first call. Later calls, such as after the fragment comes back from
        // the back stack, keep the existing view and its state.
        if (!this::mView.isInitialized) {
            mView = inflater.inflate(LayoutIds.shoppingcart_checkout_delivery, container, false)
        }

        // The step-2 title and progress bar take the accent color that ThemeManager gives for the
        // regular red color, so they match the themed next-step button.
        step2Title.value.setTextColor(ThemeManager.getInstance().getAccentColor(ContextCompat.getColor(requireContext(), ColorRes.cms_color_regularRed)))
        step2Progress.value.setBackgroundColor(ThemeManager.getInstance().getAccentColor(ContextCompat.getColor(requireContext(), ColorRes.cms_color_regularRed)))
        ThemeManager.getInstance().applyButtonStyle(nextStepButton.value)
        // This view only reports the click; the presenter decides what follows.
        nextStepButton.value.setOnClickListener {
            mPresenter.onNextStepClick()
        }

        // The listeners are set again on every onCreateView call, replacing the earlier ones on
        // the same views.
        checkoutView.value.setOnCheckoutViewItemClickListener(object : OnCheckoutViewItemClickListener {
            override fun onPayChannelClick(channel: String) {
                mPresenter.onPayChannelSelected(channel)
            }

            override fun onPayTypeClick(id: Int, price: Long) {
                mPresenter.onPayTypeSelected(id, price)
            }

            override fun onBankListClick(wrapper: PayTypeWrapper) {
                // The bank list gets the displayed pay type of the tapped wrapper as a parcelable
                // argument. It is added to the back stack in the content frame, above this step.
                val fragment = BankListFragment()
                fragment.arguments = Bundle().apply {
                    putParcelable("com.extra.shopinstallmentlist", wrapper.displayPayType)
                }
                val transaction = FragmentTransactionBuilder()
                transaction.stackMode = FragmentTransactionBuilder.StackMode.AddStack
                transaction.fragment = fragment
                transaction.tag = "BankListFragment"
                transaction.containerId = ShoppingCartViewIds.shoppingcart_content_frame
                transaction.commit(activity)
            }

            override fun onOfflinePaymentDeclarationClick() {
                // Opened the same way as the bank list, through an add-to-back-stack transaction
                // into the shared content frame, but with no arguments.
                val fragment = CustomOfflinePaymentDeclarationFragment()
                val transaction = FragmentTransactionBuilder()
                transaction.stackMode = FragmentTransactionBuilder.StackMode.AddStack
                transaction.fragment = fragment
                transaction.tag = "ShoppingCartCheckSalePageFragment"
                transaction.containerId = ShoppingCartViewIds.shoppingcart_content_frame
                transaction.commit(activity)
            }

            override fun onPayLaterDeclarationClick(declaration: String) {
                // The declaration text travels in the route args. The route info names the content
                // frame as its container, so the declaration screen opens where the other checkout
                // screens open, and CheckoutRouteExtra is added as an extra.
                val args = PayLaterDeclarationFragmentArgs(declaration)
                val routeMeta = TorlaNixRouter.build("com.torlanix.base.router.args.PayLaterDeclarationFragment")
                routeMeta.withInfo(PayLaterDeclarationRouteInfo(args, ShoppingCartViewIds.shoppingcart_content_frame))
                routeMeta.withInfo {
                    addExtra(CheckoutRouteExtra)
                }
                routeMeta.navigate(activity, null)
            }
        })

        shippingView.value.setOnShippingViewItemClickListener(object : OnShippingViewItemClickListener {
            override fun onShippingTypeClick(position: Int, wrapper: ShippingTypeWrapper) {
                // Only the position goes to the presenter, which tracks the chosen shipping type
                // by index.
                mPresenter.onShippingTypeSelected(position)
            }

            override fun onOtherOptionClick(position: Int, wrapper: ShippingTypeWrapper) {
                // Logs the button press first, then opens the other-option screen through a VIEW
                // intent built from the delivery-other-option scheme string.
                AnalyticsTracker.getInstance().trackEvent(
                    getString(BaseStringIds.ga_shoppingcart_checkout_and_delivery),
                    getString(BaseStringIds.ga_btn_press),
                    getString(BaseStringIds.ga_shoppingcart_other_option)
                )
                val fragmentActivity = activity
                val bundle = Bundle()
                // The tapped list position is put in the bundle under the argument-provider key,
                // so the opened screen can read which row was tapped.
                bundle.putInt(
                    "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position",
                    position
                )
                val schemeArgs = arrayOf<Any>(NavigatorResources.resources.getString(BaseStringIds.scheme_shoppingcart_delivery_other_potion))
                val intent = Intent("android.intent.action.VIEW")
                val navigator = x1_2.a(IntentNavigator.Companion, schemeArgs, intent, "android.intent.category.DEFAULT", bundle)
                navigator.intent = intent
                navigator.navigate(fragmentActivity)
            }

            override fun onShippingOptionClick(position: Int) {
                // Passes only the row position; the presenter maps it to a shipping option.
                mPresenter.onShippingOptionSelected(position)
            }
        })

        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate and the error listener both come from the host activity and are set only
        // when it implements the matching interface; a host that implements neither leaves both
        // unset.
        if (activity is IAbsShoppingCart) {
            mPresenter.setDelegate((activity as IAbsShoppingCart))
        }

        if (activity is OnShoppingCartErrorListener) {
            errorListener = activity as OnShoppingCartErrorListener
        }
    }

    /**
     * 取得'可享免運方式'的文字敍述
     */
    override fun getFreeShippingHint(): String {
        // Formats a price of zero with its currency symbol and inserts it into the top-bar
        // free-shipping hint string.
        val price = PriceFormatter.from(BigDecimal.ZERO)
        price.showSymbol = true
        return resources.getString(ShoppingCartStringIds.shoppingcart_checkout_top_bar_hint_free, price.toString())
    }

    override fun onStart() {
        super.onStart()

        // The title and the screen and event analytics run on every onStart call, not only on the
        // first creation.
        setActionBarTitle(ShoppingCartStringIds.shoppingcart_checkout_and_delivery)

        AnalyticsTracker.getInstance().trackScreen(getString(BaseStringIds.ga_shoppingcart_checkout_and_delivery_page))

        AnalyticsTracker.getInstance().trackFaScreen(
            getString(BaseStringIds.fa_shopping_cart), null, null
        )

        AnalyticsTracker.getInstance().trackFaEvent(getString(BaseStringIds.fa_confirm_cart_list), 2, null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Tied to the view's lifetime, not the fragment's. The presenter itself survives in
        // mPresenter for the next onCreateView.
        mPresenter.clearCount()
    }

    override fun onResume() {
        super.onResume()

        // resume and stop mirror onResume and onStop, so the presenter's work is bound to the
        // visible period of the fragment.
        mPresenter.resume()
    }

    override fun onStop() {
        super.onStop()

        mPresenter.stop()
    }

    override fun isPackageAvailable(position: Int, packageName: String): Boolean {
        // Hands the row position and package name to the helper together with the current context,
        // which is null once the fragment is detached.
        return FoundBackCodeHelper.isAppAvailable(context, position, packageName)
    }

    override fun showDisplayMessage(text: String) {
        // An empty text hides the message with GONE, so it takes no layout space; any non-empty
        // text shows it again.
        if (text.isNotEmpty()) {
            displayMessage.value.text = text
            displayMessage.value.visibility = View.VISIBLE
        } else {
            displayMessage.value.visibility = View.GONE
        }
    }

    /**
     * 執行第三方支付
     */
    @Throws(TPDEasyWalletException::class)
    override fun startThirdPartyPayment(typeDef: StatisticsTypeDef, cb: PaymentStatusCallback) {
        // Only Google Pay starts a payment, and its result comes back through cb. Any other type
        // returns at once without calling cb.
        when (typeDef) {
            StatisticsTypeDef.GooglePay -> {
                PaymentManager.createPayment(requireContext(), "", PaymentMethod.GooglePay).pay(cb)
            }
            else -> {}
        }
    }

    override fun showTotalPayment(selectedAreaName: String, totalPayment: BigDecimal) {
        // Every call first resets the footer area texts and icon to black and hides the open-sheet
        // icon, whatever state an earlier call left.
        val color = ContextCompat.getColor(requireContext(), ColorRes.cms_color_black)
        footerTotalPaymentTitle.value.text = resources.getString(ShoppingCartStringIds.shoppingcart_checkout_total_price)
        footerShippingArea.value.setTextColor(color)
        footerShippingAreaTitle.value.setTextColor(color)
        overseasIcon.value.setTextColor(color)
        overseasOpenSheetIcon.value.visibility = View.GONE
        // isBlank is also true for whitespace, so an area name of "  " hides the area views too.
        // INVISIBLE keeps their space, so the footer does not shift when an area is chosen later.
        if (selectedAreaName.isBlank()) {
            footerShippingArea.value.visibility = View.INVISIBLE
            footerShippingAreaTitle.value.visibility = View.INVISIBLE
            overseasIcon.value.visibility = View.INVISIBLE
        } else {
            // When the area name is not blank, the text is set and the area text, its title and
            // the overseas icon are shown again, even if an earlier blank call hid them.
            footerShippingArea.value.text = selectedAreaName
            footerShippingArea.value.visibility = View.VISIBLE
            footerShippingAreaTitle.value.visibility = View.VISIBLE
            overseasIcon.value.visibility = View.VISIBLE
        }
        // The total is drawn in the accent color and formatted with its currency symbol, after the
        // area texts above were reset to black.
        footerTotalPayment.value.setTextColor(ThemeManager.getInstance().getAccentColor(ContextCompat.getColor(requireContext(), ColorRes.cms_color_regularRed)))
        val price = PriceFormatter.from(totalPayment)
        price.showSymbol = true
        footerTotalPayment.value.text = price.toString()
    }

    override fun showCheckoutList(mWrapperList: ArrayList<PayTypeWrapper>) {
        // Without a ShoppingCartActivity host, the checkout list is not bound at all, because its
        // display setting comes from that activity.
        val shoppingCartActivity = activity as? ShoppingCartActivity ?: return
        checkoutView.value.bind(mWrapperList, shoppingCartActivity.checkoutDisplaySetting)
    }

    override fun showShippingList(mWrapperList: ArrayList<ShippingTypeWrapper>) {
        // The shipping list, unlike the checkout list, is still bound when the host is not a
        // ShoppingCartActivity, with null display settings.
        val shippingDisplaySettings = (activity as? ShoppingCartActivity)?.shippingDisplaySetting?.details
        shippingView.value.bind(mWrapperList, shippingDisplaySettings)
    }

    override fun setupSummary(shoppingCartData: ShoppingCartData) {
        // The summary layout reads the totals it shows straight from the cart data.
        shippingSummary.value.setup(shoppingCartData)
    }

    override fun showOverseaSummary(selectedShippingArea: String, totalWeight: BigDecimal) {
        overseaSummaryAreaMsg.value.text = selectedShippingArea
        // stripTrailingZeros with toPlainString drops needless zeros without using exponent form:
        // 2.500 becomes "2.5", and 10.00 becomes "10" rather than "1E+1".
        overseaSummaryWeightMsg.value.text = getString(ShoppingCartStringIds.shoppingcart_oversea_weight_msg, totalWeight.stripTrailingZeros().toPlainString())
        overseaSummary.value.visibility = View.VISIBLE
    }

    override fun hideOverseaSummary() {
        overseaSummary.value.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        // Plain message: the OK button uses EmptyClickListener, so it carries no step action.
        showAlertDialog(message, EmptyClickListener())
    }

    override fun showErrorMessage(message: String) {
        // Error message: the OK button gets StepErrorClickListener with this fragment, so pressing
        // it can act on this step.
        showAlertDialog(message, StepErrorClickListener(this))
    }

    override fun goToPayReady(returnCode: ReturnCode, statisticsTypeDef: String, totalUsedPayment: Int, totalUsedShipping: Int) {
        // The payment and shipping click counts are written into the event labels through
        // String.format before the next-step event is sent.
        AnalyticsTracker.getInstance().trackEvent(
            getString(BaseStringIds.ga_shoppingcart_payment_and_delivery_category),
            getString(BaseStringIds.ga_btn_press),
            String.format(
                getString(BaseStringIds.ga_shoppingcart_pay_click_times), totalUsedPayment
            )
        )
        AnalyticsTracker.getInstance().trackEvent(
            getString(BaseStringIds.ga_shoppingcart_payment_and_delivery_category),
            getString(BaseStringIds.ga_btn_press),
            String.format(
                getString(BaseStringIds.ga_shoppingcart_delivery_click_times), totalUsedShipping
            )
        )
        AnalyticsTracker.getInstance().trackEvent(
            getString(BaseStringIds.ga_shoppingcart_checkout_and_delivery),
            getString(BaseStringIds.ga_btn_press),
            getString(BaseStringIds.ga_shoppingcart_checkout_and_delivery_nextstep)
        )

        // The return code's Data is passed to the pay-ready screen as its url extra.
        val bundle = Bundle().apply {
            putString(
                "com.torlanix.extra.url",
                returnCode.Data
            )
        }

        // Global shops open GlobalPayReadyFragment. Other shops open TaiwanPayReadyFragment, and
        // the inner apply adds the cookie re-init flag to the same bundle before the outer apply
        // assigns it as arguments, so the flag is part of the arguments.
        val fragment: Fragment = if (ShopConfig.isGlobalShop) {
            GlobalPayReadyFragment()
        } else {
            TaiwanPayReadyFragment().apply {
                bundle.putBoolean("reinit.cookie.with.adtrack.id", true)
            }
        }.apply {
            arguments = bundle
        }

        // Added to the back stack in the content frame with no tag, unlike the bank list.
        val transaction = FragmentTransactionBuilder()
        transaction.stackMode = FragmentTransactionBuilder.StackMode.AddStack
        transaction.fragment = fragment
        transaction.containerId = ShoppingCartViewIds.shoppingcart_content_frame
        transaction.commit(activity)
    }

    override fun showNetworkDisableToast() {
        // A short toast rather than a dialog, so no button or listener is involved.
        Toast.makeText(
            requireContext(),
            resources.getString(StringRes2.offline_network_disable_msg), Toast.LENGTH_SHORT
        ).show()
    }

    override fun showProgressBar(toggle: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress bar leaves no gap.
        if (toggle) {
            checkoutProgressBar.value.visibility = View.VISIBLE
        } else {
            checkoutProgressBar.value.visibility = View.GONE
        }
    }

    /**
     * 顯示尚未安裝金流sdk的對話窗，詢問使用者是否要下載，或選擇其他金流
     */
    override fun showThirdPartyNotInstalledDialog(typeName: String, packageName: String) {
        // The positive button offers another payment type, and the negative one downloads the
        // missing app for the given package name with this fragment.
        val gotoOtherPay = ChooseOtherPaymentClickListener(1)

        val downloadUnInstalledSdk = DownloadAppClickListener(packageName, this)

        // setCancelable(false) makes the user pick one of the two buttons; back and taps outside
        // do not close the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(String.format(getString(ShoppingCartStringIds.shoppingcart_third_party_not_install_message_v2, typeName)))
            .setPositiveButton(getString(ShoppingCartStringIds.shoppingcart_third_party_choose_other_payment), gotoOtherPay)
            .setNegativeButton(getString(ShoppingCartStringIds.shoppingcart_third_party_download), downloadUnInstalledSdk)
            .setCancelable(false)
            .show().apply {
                // The button colors are set after show(), because AlertDialog.getButton returns
                // the buttons only once the dialog is shown.
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ThemeManager.getInstance().getButtonTextColor(
                        ContextCompat.getColor(requireContext(), ColorRes.ui_default)
                    )
                )
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ThemeManager.getInstance().getButtonTextColor(
                        ContextCompat.getColor(requireContext(), ColorRes.ui_default)
                    )
                )
            }
    }

    override fun showPaymentNotAvailableDialog(typeName: String) {
        // Only the Google Pay type gets a dialog; any other type name shows nothing.
        if (typeName == StatisticsTypeDef.GooglePay.value) {
            DialogHelper.showDialog(context, null, resources.getString(ShoppingCartStringIds.shoppingcart_google_pay_not_available),
                resources.getString(ShoppingCartStringIds.shoppingcart_google_pay_not_available_positive_title),

                DialogInterface.OnClickListener { _, _ ->
                    if (activity != null) {
                        // Finishes the host activity only while the fragment is still attached,
                        // since requireActivity would throw otherwise. The negative button runs no
                        // action of its own.
                        requireActivity().finish()
                    }
                },
                resources.getString(ShoppingCartStringIds.shoppingcart_google_pay_not_available_negative_title),
                DialogInterface.OnClickListener { _, _ ->
                },
                false)
        }
    }

    override fun showOverweightDialog(action: OverweightAction) {
        // requireActivity throws if the fragment is detached, so the dialog is never shown without
        // a host.
        val activity = requireActivity()
        when (action) {
            is OverweightAction.RemoveGiftOrBackToCart -> {
                DialogHelper.showDialog(activity,
                    activity.getString(ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_title),
                    activity.getString(
                        ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_message1,
                        action.detail,
                        OverweightTextFormatter.format(activity, action.overweightInfo)
                    ),
                    activity.getString(
                        ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_remove_gift_action
                    ),
                    RemoveGiftClickListener(action),
                    activity.getString(ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_back_to_cart_action),
                    BackToCartClickListener(activity, action), false)
            }
            is OverweightAction.ChangeShippingOrBackToCart -> {
                // Changing shipping only dismisses the dialog, leaving the user on this step to
                // pick another type. Going back to the cart uses the action and the host activity.
                DialogHelper.showDialog(activity,
                    activity.getString(ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_title),
                    activity.getString(ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_message2, action.detail),
                    activity.getString(ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_change_shipping_action),
                    DismissClickListener(),
                    activity.getString(ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_back_to_cart_action),
                    BackToCartActionClickListener(
                        3,
                        action,
                        activity
                    ), false)
            }
            is OverweightAction.RemoveGiftOrChangeShipping -> {
                // Also shows the overweight info. The change-shipping button gets a null listener,
                // so it has no extra action.
                DialogHelper.showDialog(activity,
                    activity.getString(ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_title),
                    activity.getString(
                        ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_message3,
                        action.detail,
                        OverweightTextFormatter.format(activity, action.overweightInfo)
                    ),
                    activity.getString(
                        ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_remove_gift_action
                    ),
                    RemoveGiftForShippingClickListener(
                        action
                    ),
                    activity.getString(ShoppingCartStringIds.shoppingcart_checkout_overweight_dialog_change_shipping_action), null, false)
            }
        }
    }

    override fun showCheckoutMessageDialog(returnCode: ReturnCode, statisticsTypeDef: String, totalUsedPayment: Int, totalUsedShipping: Int) {
        // The dialog shows the return code's message and has a single continue button. That button
        // receives the same four values goToPayReady takes, so continuing can finish the step with
        // them.
        DialogHelper.showDialog(activity,
            null,
            returnCode.Message,
            getString(ShoppingCartStringIds.shoppingcart_continue),
            ContinueCheckoutClickListener(
                this,
                returnCode,
                statisticsTypeDef,
                totalUsedPayment,
                totalUsedShipping
            ),
            null,
            null, false)
    }

    override fun showGoHomeDialog(message: String) {
        // OK goes to FragmentDialogClickListener with this fragment, and the second button goes
        // home through GoHomeClickListener.
        DialogHelper.showDialog(activity,
            null,
            message,
            getString(StringRes2.ok),
            FragmentDialogClickListener(this, 2),
            getString(ShoppingCartStringIds.shoppingcart_go_home),
            GoHomeClickListener(this), false)
    }

    override fun showAlertDialog(message: String, clickListener: DialogInterface.OnClickListener) {
        // One OK button, no title and no second button, and the last argument passes false.
        // showMessage and showErrorMessage both come through here.
        DialogHelper.showDialog(activity, null, message, getString(StringRes2.ok), clickListener, null, null, false)
    }

    override fun showApiErrorDialog(responseError: ApiResponse.Failure?, genericMessage: String?) {
        // The error code, when present, is added in parentheses: a base message "Error" with code
        // "E1" reads "Error(E1)"; a null code leaves only the base message.
        var message = getString(ShoppingCartStringIds.shoppingcart_step2_api_error_message)
        val errorCodeDisplay = ErrorCodeFormatter.format(responseError, genericMessage)
        if (errorCodeDisplay != null) {
            message += "($errorCodeDisplay)"
        }
        // The back button calls finishAffinity, which closes the host activity together with the
        // activities below it in the same task that share its affinity.
        DialogHelper.showMessageDialog(context, message, false, getString(BaseStringIds.dialog_back_btn),
            DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> requireActivity().finishAffinity() })
    }

    override fun logHttpError(errorMessage: String?, throwable: Throwable?) {
        try {
            // Reports only HTTP exceptions that come with a message; every other throwable, or a
            // null message, is not logged.
            if (throwable is HttpException && errorMessage != null) {
                val info = AgathaHttpExceptionInfoHelper.create(throwable, errorMessage)
                val reporter = AgathaReporter.getInstance(requireContext())
                reporter.reportApiError(info.statusCode, info.path, info.method, info.message, info.body)
            }
        } catch (ignore: Exception) {
        }
    }

    override fun notifyShoppingCartError() {
        // Does nothing when the host activity did not register as the error listener in
        // onViewCreated.
        errorListener?.onShoppingCartError("")
    }
}
