/*
 * Turns the presenter's calls into views, and taps back into presenter calls by index. It rebuilds
 * the sale-page lines, the shipping rows and the pay-type radio group from scratch each time it is
 * handed a list. The presenter is created in onCreate. Once the view exists, it gets the hosting
 * activity as its delegate and has its selection reset; it is refreshed on every resume and
 * disposed in onDestroy. The view fields are lateinit and only set in onCreateView, so any show
 * call must come after that. Errors and messages end in OK-only dialogs or short toasts.
 */
package app.shoppingcart.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import app.navigation.PageNavigator
import app.price.PriceFormatHelper
import app.shipping.radio.OnCheckRadioClickListener
import app.shipping.radio.ShippingRadioView
import app.shoppingcart.salepage.click.CheckoutDelegate
import app.shoppingcart.salepage.click.ShoppingCartBaseFragment
import app.theme.showOkDialog
import com.torlanix.R
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.SummaryLayout
import util.StringUtils
import java.math.BigDecimal

/**
 * The checkout step of the cart, opened by the cart's "Next step": the order's lines, the choice of
 * shipping and pay type, the order summary and total, and the start of payment. CheckoutPresenterImpl
 * drives it over the stored cart and recalculates through the cart activity (a CheckoutDelegate).
 */
class CheckoutFragment : ShoppingCartBaseFragment(), CheckoutView {

    /**
     * Created in onCreate rather than with the view, so it outlives view recreation; every tap and
     * lifecycle step below forwards to it.
     */
    private lateinit var presenter: CheckoutPresenter
    private lateinit var salePages: LinearLayout
    private lateinit var shippingTypes: LinearLayout
    private lateinit var payTypes: RadioGroup
    private lateinit var summary: SummaryLayout
    private lateinit var displayMessage: TextView
    private lateinit var footerShippingArea: TextView
    private lateinit var footerTotalPayment: TextView
    private lateinit var progressBar: View

    override val checkoutMessage: String
        get() = getString(R.string.shoppingcart_checkout_free_of_charge)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository is built over the cart data manager that the base fragment reads from
        // ShopApp.
        presenter = CheckoutPresenterImpl(this, CheckoutRepository(mIShoppingCartDataManager))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.shoppingcart_checkout, container, false)
        salePages = view.findViewById(R.id.shoppingcart_checkout_salepage_list)
        shippingTypes = view.findViewById(R.id.shoppingcart_shipping_view)
        payTypes = view.findViewById(R.id.shoppingcart_checkout_view)
        summary = view.findViewById(R.id.shoppingcart_shipping_summary)
        displayMessage = view.findViewById(R.id.shoppingcart_display_message)
        footerShippingArea = view.findViewById(R.id.footer_shipping_area)
        footerTotalPayment = view.findViewById(R.id.footer_total_payment)
        progressBar = view.findViewById(R.id.shoppingcart_checkout_and_delivery_progressbar)
        // The button only starts payment; which pay and shipping types apply is held by the
        // presenter.
        view.findViewById<Button>(R.id.shoppingcart_next_step_button).setOnClickListener { presenter.startPayment() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CheckoutDelegate)?.let { presenter.setDelegate(it) }
        // Runs after the delegate is handed over, when the activity is a CheckoutDelegate, so the
        // presenter has it before the selection is reset; under another activity no delegate is
        // set.
        presenter.resetSelection()
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitle(getString(R.string.shoppingcart_checkout_and_delivery))
    }

    override fun onResume() {
        super.onResume()
        // Refreshes whenever the page comes back to the front, including on return from the
        // other-option delivery page opened below.
        presenter.refresh()
    }

    override fun onDestroy() {
        // The presenter is disposed before the base class clears its own disposables.
        presenter.dispose()
        super.onDestroy()
    }

    /**
     * A null key means the pay type names no app, so it counts as unavailable; otherwise the
     * installed-app check with key and value decides.
     */
    override fun isPaymentAvailable(key: String?, value: Int): Boolean =
        key != null && StringUtils.isAppInstalled(requireContext(), key, value)

    override fun setLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** Back to the cart, with the message when there is one. */
    override fun showCartMessage(message: String) {
        // An empty message skips the toast, but the cart is still shown.
        if (message.isNotEmpty()) {
            showToast(message)
        }
        presenter.showShoppingCart()
    }

    override fun showCheckoutMessage(message: String) {
        displayMessage.text = message
        // Hidden for an empty message, so no blank line remains.
        displayMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showPayTypes(payTypes: List<PayTypeItem>) {
        // The label is the display name, else the statistics type, else an empty string; the
        // item's index in the list is what the presenter gets back.
        showChoices(this.payTypes, payTypes.map { (it.payType.displayName ?: it.payType.statisticsTypeDef.orEmpty()) to it.selected }) {
            presenter.selectPayType(it)
        }
    }

    /** One ShippingRadioView row a type, with the shop's display settings for shipping types. */
    override fun showShippingTypes(shippingTypes: List<ShippingTypeItem>) {
        this.shippingTypes.removeAllViews()
        // Null when the host is not a ShoppingCartActivity; the rows are still bound, with null
        // settings.
        val settings = (activity as? ShoppingCartActivity)?.shippingTypeSettings
        shippingTypes.forEachIndexed { index, item ->
            this.shippingTypes.addView(ShippingRadioView(requireContext()).apply {
                bind(index, item, settings)
                setOnCheckRadioClickListener(shippingRadioClickListener)
            })
        }
    }

    private val shippingRadioClickListener = object : OnCheckRadioClickListener {
        override fun onItemClick(position: Int, wrapper: ShippingTypeItem) {
            // A tap on the row already selected is ignored, so no selection call is made for an
            // unchanged choice.
            if (!wrapper.selected) presenter.selectShippingType(position)
        }

        override fun onOtherOptionClick(position: Int, wrapper: ShippingTypeItem) {
            // Opens the other-option delivery page with the row's index; no choice is made here.
            PageNavigator.openShoppingCartDeliveryOtherOption(requireContext(), position)
        }

        override fun onOverseaClick(deliveryTypeId: Int?) {
            // A null delivery type id is dropped.
            deliveryTypeId?.let { presenter.selectDeliveryType(it) }
        }
    }

    /** One radio button a pay type; a tap on another than the checked one selects it by its index. */
    private fun showChoices(group: RadioGroup, choices: List<Pair<String, Boolean>>, select: (Int) -> Unit) {
        group.removeAllViews()
        choices.forEachIndexed { index, (text, selected) ->
            group.addView(RadioButton(requireContext()).apply {
                // Each button gets a fresh id, which RadioGroup needs in order to keep only one
                // checked.
                id = View.generateViewId()
                this.text = text
                isChecked = selected
                // selected is the value captured when the button was built. For example, with
                // choices [(A, true), (B, false)], tapping B calls select(1) and tapping A does
                // nothing.
                setOnClickListener { if (!selected) select(index) }
            })
        }
    }

    override fun showCheckoutData(shoppingCartData: ShoppingCartData) {
        salePages.removeAllViews()
        // Null group or item lists show as empty; each item becomes one text line of title, spec,
        // quantity and total price.
        for (group in shoppingCartData.salePageGroupList.orEmpty()) {
            for (salePage in group.salePageList.orEmpty()) {
                salePages.addView(TextView(requireContext()).apply {
                    text = getString(R.string.shoppingcart_checkout_salepage_line, salePage.title.orEmpty(),
                        salePage.skuPropertyDisplay.orEmpty(), salePage.qty, price(salePage.totalPayment))
                })
            }
        }
        summary.setup(shoppingCartData)
    }

    override fun showTotalPayment(shippingTypeName: String, totalPayment: BigDecimal) {
        footerShippingArea.text = shippingTypeName
        // The total carries the currency symbol, as the cart's footer shows it.
        footerTotalPayment.text = PriceFormatHelper.newFormatter(totalPayment).apply { hideSymbol = true }.toString()
    }

    /**
     * Line prices keep the formatter's default settings, with the symbol not hidden.
     */
    private fun price(amount: BigDecimal): String = PriceFormatHelper.newFormatter(amount).toString()

    override fun showCalculateError() {
        // Loading is turned off first, so the progress bar does not stay up under the dialog.
        setLoading(false)
        showOkDialog(requireContext(), getString(R.string.shoppingcart_step2_api_error_message), null)
    }

    override fun showPayProcessError() {
        showOkDialog(requireContext(), getString(R.string.shoppingcart_pay_process_error), null)
    }

    override fun showCartV4(shoppingCartV4: ShoppingCartV4) {
        // The cart passed in is not read; popping the back stack returns to the page below.
        parentFragmentManager.popBackStack()
    }

    /**
     * Shows the return code's message when it has one, else the generic pay-process error; the
     * type and counts are not shown.
     */
    override fun showInstallmentError(errorCode: ReturnCode, statisticsTypeDef: String, payTypeSelectCount: Int, shippingSelectCount: Int) {
        showOkDialog(requireContext(), errorCode.Message.takeUnless { it.isNullOrEmpty() }
            ?: getString(R.string.shoppingcart_pay_process_error), null)
    }

    override fun showPaymentFailure(payTypeDisplayName: String, paymentName: String?) {
        showOkDialog(requireContext(), getString(R.string.shoppingcart_third_party_not_install_message_v2, payTypeDisplayName), null)
    }

    override fun showCalcError(message: String) {
        showOkDialog(requireContext(), message, null)
    }

    override fun showCalcMessage(message: String) {
        showOkDialog(requireContext(), message, null)
    }

    override fun showPayResultError(errorCode: ReturnCode, statisticsTypeDef: String, payTypeSelectCount: Int, shippingSelectCount: Int) {
        // Shows the same generic dialog as showPayProcessError, whatever the code.
        showPayProcessError()
    }
}
