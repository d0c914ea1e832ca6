/*
 * Shows a bottom-sheet summary of a quick-checkout order and lets the user confirm, edit or leave
 * it. The fragment holds no order data itself: each resume asks the QuickCheckoutViewModel to
 * refresh, using the service type from the arguments and the stored promo code. The view model's
 * LiveData fields then fill the product list, price lines, recipient details and hints. Its action
 * and redirect streams come back into handleAction and handleRedirect, which navigate or dismiss
 * the sheet.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import action.ActionType
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import util.StringUtils
import checkout.HomeExtras
import checkout.QuickCheckoutViewModelFactory
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel.Action
import app.selectstore.tabs.SelectRetailStoreFragment
import o2.ShopConfig
import databinding.QuickCheckoutOrderInfoBinding
import java.math.BigDecimal
import route.DeepLinkHelper
import app.ui.radio.Navigator
import app.galdatec.dialog.MemberLocationUpdater
import price.PriceFormat
import promocode.PromoCodeStore
import a4.RouteComposer
import xl.ArgsRouteBuilder
import routing.RouterRegistry
import router.ServiceRouteFactory
import px.PageType
import cart.AddCartSuccessDialog
import app.theme.ThemeColorManager

class QuickCheckoutOrderInfoPopup : NyBottomSheetDialogFragment() {

    /**
     * Scoped to this fragment through the androidx viewModels delegate, so it survives
     * configuration changes while the popup stays open.
     */
    private val viewModel: QuickCheckoutViewModel by viewModels { QuickCheckoutViewModelFactory() }

    /**
     * Read again on every call rather than cached. A missing argument or a value that is not a
     * PageType falls back to PageType.Unknown.
     */
    private fun getServiceType(): PageType =
        (arguments?.getSerializable(ARG_SERVICE_TYPE) as? PageType) ?: PageType.Unknown

    /**
     * Must be assigned by createContentView before onViewCreated or any observer touches it, or
     * the lateinit access throws.
     */
    private lateinit var binding: QuickCheckoutOrderInfoBinding


    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // The view is not attached to the container, so the explicit layout params below size it.
        // On a 2000 px tall screen the height is 1560 px.
        binding = QuickCheckoutOrderInfoBinding.inflate(
            inflater,
            container,
            false,
        )
        // the popup takes 78% of the screen height
        val popupHeight = (inflater.context.resources.displayMetrics.heightPixels * 0.78).toInt()
        return binding.root.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                popupHeight
            )
        }
    }

    /**
     * Null and Action.Nothing fall through to the empty else branch. Only GoToShoppingCart and
     * DismissPopup close the sheet; the home, trade-list and store routes open over it.
     */
    private fun handleAction(action: Action?) {
        when (action) {
            Action.Checkout -> {
                viewModel.handleCheckout()
            }

            Action.GoToShoppingCart -> {
                AddCartSuccessDialog(requireContext()).navigateToShoppingCart(getServiceType().value)
                dismiss()
            }

            Action.DismissPopup -> {
                dismiss()
            }

            Action.GoToHome -> {
                val routeMeta = ArgsRouteBuilder.build(MainActivityArgs(null))
                routeMeta.configureExtras(HomeExtras)
                routeMeta.navigate(requireContext(), null)
            }

            Action.GoToTradesOrderList -> {
                RouteComposer.compose(
                    MyTradesOrderArgs(null).toBundle(),
                    "com.torlanix.base.router.args.MyTradesOrder"
                ).navigate(requireContext(), null)
            }

            Action.SelectRetailStore -> {
                val tabTypes = SelectRetailStoreFragment.TabType.defaultTabTypes
                // Opens the store picker with its default tabs, passing the Back value of
                // MemberLocationUpdater.NavigationAction.
                ServiceRouteFactory.createRoute(
                    0,
                    MemberLocationUpdater.NavigationAction.Back.value,
                    tabTypes,
                ).navigate(requireActivity())
            }

            else -> {
                // do nothing
            }
        }
    }

    private fun handleRedirect(actionType: ActionType?, url: String?) {
        when (actionType) {
            ActionType.Redirect -> {
                url?.takeIf { it.isNotEmpty() }?.also { url ->
                    val redirectUrl = Uri.parse("https://${ShopConfig.BaseUrl}$url")
                        .buildUpon()
                        .appendQueryParameter("shopId", ShopConfig.ShopCode.toString())
                        .build()
                        .toString()

                    // A null at any point in the chain counts as unhandled: no registered handler,
                    // no matching route, or a null navigate result.
                    val rootReached = RouterRegistry.handler?.route(redirectUrl)?.navigate(requireContext()) != null

                    if (!rootReached) {
                        // urls no in-app route handles are opened outside the app or in a web page
                        if (DeepLinkHelper.isExternalUrlByUrl(redirectUrl)) {
                            // Skipped if the fragment is no longer attached to an activity.
                            activity?.let { StringUtils.openUrl(it, redirectUrl) }
                        } else {
                            Navigator.openURL(requireContext(), redirectUrl, false)
                        }
                    }
                }
            }

            else -> {
                // Any other action type, including null, reaches the do-nothing branch of
                // handleAction.
                handleAction(Action.Nothing)
            }
        }
    }

    /**
     * Runs on every resume, so coming back from a screen opened here, such as the store picker,
     * reloads the order with the promo code stored at that moment.
     */
    override fun onResume() {
        super.onResume()

        with(PromoCodeStore(requireContext())) {
            viewModel.refreshOrder(
                serviceType = getServiceType().value,
                promoCode = getPromoCode(),
                promoCodePoolGroupId = getPromoCodePoolGroupId()
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped when the dialog is null.
        bottomSheetDialog?.setContainerBackground(R.drawable.bg_quick_checkout_order_info_popup)
        ThemeColorManager.getInstance().applyPrimaryButton(binding.confirmCheckoutBtn)
        ThemeColorManager.getInstance().applySecondaryButton(binding.editOrderBtn)
        ThemeColorManager.getInstance().applyPrimaryButton(binding.confirmBtn)

        // Only PartialPickup hides the recipient block; every other type, Unknown included, shows
        // it.
        if (getServiceType() == PageType.PartialPickup) {
            binding.receiverGroup.visibility = View.GONE
        } else {
            binding.receiverGroup.visibility = View.VISIBLE
        }

        // Navigates directly, while confirmBtn goes through the view model instead of calling
        // handleAction itself.
        binding.editOrderBtn.setOnClickListener {
            handleAction(Action.GoToShoppingCart)
        }

        binding.confirmBtn.setOnClickListener {
            viewModel.triggerGoToShoppingCart()
        }

        binding.confirmCheckoutBtn.setOnClickListener {
            viewModel.handleCheckout()
        }

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // Every observer is bound to viewLifecycleOwner, so updates stop once the view is
        // destroyed and never touch a stale binding.
        viewModel.status.observe(viewLifecycleOwner) { isLoading ->
            binding.progressbar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.action.observe(viewLifecycleOwner) { action ->
            handleAction(action)
        }

        viewModel.redirect.observe(viewLifecycleOwner) { redirect ->
            handleRedirect(redirect.first, redirect.second)
        }

        // The error group and the normal bottom area are always shown one at a time.
        viewModel.isError.observe(viewLifecycleOwner) { isError ->
            binding.errorGroup.visibility = if (isError) View.VISIBLE else View.GONE
            binding.bottomAreaNormalGroup.visibility = if (isError) View.GONE else View.VISIBLE
        }

        viewModel.productsCount.observe(viewLifecycleOwner) { count ->
            binding.productsCount.text = count
        }

        // Clearing first makes each emission replace the list instead of appending duplicates. An
        // empty list leaves the container empty.
        viewModel.products.observe(viewLifecycleOwner) { products ->
            binding.productsList.removeAllViews()

            val inflater = LayoutInflater.from(requireContext())
            products.forEachIndexed { index, product ->
                val itemView = inflater.inflate(
                    R.layout.quick_checkout_product_item,
                    binding.productsList,
                    false
                )
                val name = itemView.findViewById<TextView>(R.id.name)
                val price = itemView.findViewById<TextView>(R.id.price)
                val quantity = itemView.findViewById<TextView>(R.id.quantity)
                val divider = itemView.findViewById<View>(R.id.divider)

                name.text = product.title
                // priceTagText must be numeric text, because toBigDecimal throws
                // NumberFormatException otherwise. isShownPriceTagText picks the signed format.
                setPriceText(price, product.priceTagText.toBigDecimal(), product.isShownPriceTagText)
                setCmsRedTextColor(price)

                quantity.text = getString(R.string.quick_checkout_product_quantity, product.itemQuantityText)

                // The last row hides its divider. With three products, rows 0 and 1 show one and
                // row 2 does not.
                if (index == products.size - 1) {
                    divider.visibility = View.GONE
                } else {
                    divider.visibility = View.VISIBLE
                }
                binding.productsList.addView(itemView)
            }
        }

        viewModel.totalPrice.observe(viewLifecycleOwner) { totalPrice ->
            setPriceText(binding.totalPrice, totalPrice, false)
        }

        viewModel.shippingFee.observe(viewLifecycleOwner) { shippingFee ->
            setPriceText(binding.shippingFee, shippingFee, false)
        }

        // A null discount hides its whole group. A non-null one is shown signed and in red.
        viewModel.shippingFeeDiscount.observe(viewLifecycleOwner) { discount ->
            binding.shippingFeeDiscountGroup.visibility = if (discount != null) View.VISIBLE else View.GONE
            if (discount != null) {
                setPriceText(binding.shippingFeeDiscount, discount, true)
                setCmsRedTextColor(binding.shippingFeeDiscount)
            }
        }

        // Same null-hides rule as the shipping discount, for the coupon line.
        viewModel.couponDiscount.observe(viewLifecycleOwner) { discount ->
            binding.couponGroup.visibility = if (discount != null) View.VISIBLE else View.GONE
            if (discount != null) {
                setPriceText(binding.couponDiscount, discount, true)
                setCmsRedTextColor(binding.couponDiscount)
            }
        }

        // Same null-hides rule, for the promotion line. Its title is fed by a separate stream.
        viewModel.promotionDiscount.observe(viewLifecycleOwner) { discount ->
            binding.promotionGroup.visibility = if (discount != null) View.VISIBLE else View.GONE
            if (discount != null) {
                setPriceText(binding.promotionDiscount, discount, true)
                setCmsRedTextColor(binding.promotionDiscount)
            }
        }

        viewModel.promotionTitle.observe(viewLifecycleOwner) { title ->
            binding.promotionTitle.text = title
        }

        viewModel.totalPayment.observe(viewLifecycleOwner) { totalPayment ->
            setPriceText(binding.totalPayment, totalPayment, false)
        }

        viewModel.payType.observe(viewLifecycleOwner) { name ->
            binding.payType.text = name
        }

        viewModel.recipientName.observe(viewLifecycleOwner) { name ->
            binding.recipientName.text = name
        }

        viewModel.checkoutHint.observe(viewLifecycleOwner) { hint ->
            binding.checkoutHint.text = hint
        }

        viewModel.recipientPhone.observe(viewLifecycleOwner) { phone ->
            binding.recipientPhone.text = phone
        }

        viewModel.recipientAddress.observe(viewLifecycleOwner) { address ->
            binding.recipientAddress.text = address
        }

        // The bubble and the checkout hint swap places. A non-empty message shows the bubble and
        // hides the hint, while null or empty does the reverse and leaves the old bubble text in
        // place.
        viewModel.addCartProgressData.observe(viewLifecycleOwner) { message ->
            val isVisible = !message.isNullOrEmpty()
            binding.bubbleHint.root.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.checkoutHint.visibility = if (isVisible) View.GONE else View.VISIBLE
            if (isVisible) {
                binding.bubbleHint.bottomRightBubbleHintMessage.text = message
            }
        }
    }

    /**
     * Passes the cms_color_regularRed resource colour to the theme manager and applies whatever
     * colour it returns.
     */
    private fun setCmsRedTextColor(view: TextView) {
        view.setTextColor(
            ThemeColorManager.getInstance().getRegularRedColor(
                ContextCompat.getColor(requireContext(), R.color.cms_color_regularRed)
            )
        )
    }

    /**
     * Both branches show the currency symbol, and isShown adds a sign through withSign. Discounts
     * pass true, while totals and shipping fee pass false.
     */
    private fun setPriceText(priceView: TextView, price: BigDecimal, isShown: Boolean) {
        priceView.text = if (isShown) {
            PriceFormat.from(price).apply {
                withSign()
                isSymbolShown = true
            }.toString()
        } else {
            PriceFormat.from(price).apply {
                isSymbolShown = true
            }.toString()
        }
    }

    companion object {
        /**
         * Callers must store a Serializable PageType under this key, or getServiceType yields
         * Unknown.
         */
        private const val ARG_SERVICE_TYPE = "arg_service_type"
    }
}
