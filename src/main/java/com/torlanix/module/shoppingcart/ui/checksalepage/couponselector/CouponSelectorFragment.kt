/*
 * A coupon picker fragment for checkout that lists coupons and lets the user key in a code.
 * onAttach builds the request and view model, and it must run before onViewCreated and onResume,
 * because both of those read the lateinit viewModel. onViewCreated connects each view model
 * LiveData to a binder through FunctionObserver. onResume reloads the cart only when the cart
 * manager's last action was GetShoppingCart, and it logs analytics on every resume.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import couponselection.CouponErrorConsumer
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.views.ProgressBarView
import analytics.AnalyticsTracker
import couponselection.CouponErrorCallback
import couponselection.CouponFinishedCallback
import couponselection.CouponKeyInClickListener
import couponselection.CouponKeyInEditorListener
import couponselection.CouponKeyInFieldBinder
import couponselection.CouponKeyInTextWatcher
import couponselection.CouponLoadRequest
import couponselection.CouponSelectorAdapterDelegate
import couponselection.CouponSelectorEmptyBinder
import couponselection.CouponSelectorErrorBinder
import couponselection.CouponSelectorFooterBinder
import couponselection.CouponSelectorListState
import couponselection.CouponSelectorLoadingBinder
import couponselection.CouponSelectorMessageBinder
import couponselection.CouponSelectorProgressBinder
import couponselection.CouponSelectorRequest
import couponselection.CouponSelectorSuccessBinder
import couponselection.CouponSelectorViewModel
import couponselection.CouponSelectorViewModelFactory
import com.torlanix.R
import coupon.online.use.CouponItemDecoration
import couponlist.CouponListAdapter
import couponlist.CouponListWrapperObserver
import je.AppServiceLocator
import clicklisteners.ConfirmClickListener
import cartclicklisteners.ClearIconClickListener
import app.bridge.theme.CartApi as CartDataManager
import checkout.CouponSelectorCallback
import app.theme.ThemeColorManager

class CouponSelectorFragment : ActionBarFragment() {

    lateinit var viewModel: CouponSelectorViewModel
    /**
     * Keeps the attached context so that onResume can look up the analytics strings.
     */
    lateinit var _context: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
        // The host context has to implement CouponSelectorCallback; if it does not, this cast
        // throws ClassCastException. apiService is set before the request reaches the factory.
        val request = CouponSelectorRequest(context, context as CouponSelectorCallback).also {
            it.apiService = AppServiceLocator.getInstance().apiService
        }
        val factory = CouponSelectorViewModelFactory(request)
        // The factory is called directly instead of through a ViewModelProvider, so each attach
        // creates a fresh view model instance.
        viewModel = factory.create(CouponSelectorViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.shoppingcart_coupon_selector_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        val request = viewModel.request
        // Reload only while the cart is still at the GetShoppingCart step
        if (request.getCartDataManager().lastAction == CartDataManager.CartAction.GetShoppingCart) {
            // postValue sets the loading flag asynchronously, so observers see it on a later
            // main-thread pass and not right away.
            viewModel.isLoading.postValue(true)
            val onFinished = CouponFinishedCallback(viewModel)
            val onError = CouponErrorCallback(viewModel)
            // Both callbacks wrap the view model, so the fetch result or the error reaches it and
            // then the observers bound in onViewCreated.
            request.cartService.fetchShoppingCart(CouponLoadRequest(request, onFinished), CouponErrorConsumer(onError))
        }
        // This event and the screen name are sent on every resume, whether or not a reload
        // happened.
        AnalyticsTracker.getInstance()
            .trackEvent(
                _context.getString(R.string.fa_shopping_cart_e_coupon),
                _context.getString(R.string.fa_shopping_cart_e_coupon_title),
                null
            )
        AnalyticsTracker.getInstance()
            .setScreenName(_context.getString(R.string.ga_shoppingcart_my_cytero))
    }

    override fun onStart() {
        super.onStart()
        showMessage(getString(R.string.shoppingcart_coupon_selector_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // State
        val recyclerView: RecyclerView? = view.findViewById(R.id.coupon_selector_recycler_view)
        val empty = view.findViewById<View>(R.id.coupon_selector_empty_layout)
        // wrappers has two observers: this one switches between the list and the empty layout, and
        // the one on the adapter fills the rows.
        viewModel.wrappers.observe(viewLifecycleOwner, FunctionObserver(CouponSelectorListState(recyclerView, empty)))
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            FunctionObserver(CouponSelectorLoadingBinder(view.findViewById<ProgressBarView>(R.id.coupon_selector_progressbar)))
        )

        // Adapter
        val adapterDelegate = CouponSelectorAdapterDelegate(this)
        // recyclerView is nullable; if the layout lacks it, the adapter is never attached and
        // refresh never runs.
        recyclerView?.apply {
            // Setting itemAnimator to null turns off change animations when coupon rows update.
            itemAnimator = null
            addItemDecoration(CouponItemDecoration())
            layoutManager = LinearLayoutManager(context)
            val adapter = CouponListAdapter(adapterDelegate)
            viewModel.wrappers.observe(viewLifecycleOwner, CouponListAdapter.CouponListObserver(CouponListWrapperObserver(adapter)))
            this.adapter = adapter
            viewModel.refresh()
        }

        // Buttons
        view.findViewById<Button>(R.id.confirm_button).apply {
            ThemeColorManager.getInstance().applyPrimaryButton(this)
            setOnClickListener(ConfirmClickListener(this@CouponSelectorFragment, 3))
        }

        // Keyin field
        val keyInConfirmButton = view.findViewById<TextView>(R.id.coupon_selector_keyin_confirm_button)
        val keyInEditText = view.findViewById<EditText>(R.id.coupon_selector_keyin_edit_text)
        val keyInClearIcon = view.findViewById<View>(R.id.coupon_selector_keyin_edit_text_clear_icon)
        ThemeColorManager.getInstance().applyPrimaryButton(keyInConfirmButton)
        keyInConfirmButton.setOnClickListener(CouponKeyInClickListener(0, keyInEditText, this))
        // The !! throws NullPointerException if the layout has no clear icon; the watcher uses the
        // icon as the text changes.
        keyInEditText.addTextChangedListener(CouponKeyInTextWatcher(keyInClearIcon!!))
        keyInClearIcon.setOnClickListener(ClearIconClickListener(1, this, keyInEditText))
        // The editor action listener is handed the confirm button, so an IME action can be routed
        // through the same confirm path as a tap.
        keyInEditText.setOnEditorActionListener(CouponKeyInEditorListener(keyInConfirmButton))
        // This looks up the same edit text a second time, so that the key-in value from the view
        // model is written back into the field.
        viewModel.keyIn.observe(viewLifecycleOwner, FunctionObserver(CouponKeyInFieldBinder(this, view.findViewById(R.id.coupon_selector_keyin_edit_text))))

        // UI
        viewModel.footer.observe(viewLifecycleOwner, FunctionObserver(CouponSelectorFooterBinder(this, view)))
        viewModel.empty.observe(viewLifecycleOwner, FunctionObserver(CouponSelectorEmptyBinder(this, view)))
        viewModel.progress.observe(viewLifecycleOwner, FunctionObserver(CouponSelectorProgressBinder(view)))
        viewModel.message.observe(viewLifecycleOwner, FunctionObserver(CouponSelectorMessageBinder(this, view)))

        // Callbacks
        viewModel.success.observe(viewLifecycleOwner, FunctionObserver(CouponSelectorSuccessBinder(this)))
        viewModel.error.observe(viewLifecycleOwner, FunctionObserver(CouponSelectorErrorBinder(this)))
    }
}
