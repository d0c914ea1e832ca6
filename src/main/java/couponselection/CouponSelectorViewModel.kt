/*
 * Lets the member choose one of the cart's coupons, or none, and take a coupon by code.
 * CouponSelectorViewModel builds rows from the cart data manager in refresh, and select and
 * confirm work on those rows. A taken code reloads the cart through CouponCartService:
 * CouponLoadRequest stores and parses the body, then CouponFinishedCallback or CouponErrorCallback
 * updates the view model. All of them share one CouponSelectorRequest, whose apiService must be
 * set before submitCode runs, or reading it throws.
 */
package couponselection

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bridge.theme.CartApi
import app.core.ShopApp
import app.domain.api.ShoppingCartRequests
import app.resources.CouponModule
import app.theme.applySchedulers
import checkout.CouponSelectorCallback
import com.torlanix.R
import com.torlanix.data.model.cytero.CyteRoCouponDetail
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.coupon.service.TakeCouponException
import com.torlanix.retrofit.apiservice.CyteRoService
import coupon.online.use.CouponShoppingCartController
import coupon.repository.CouponRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import json.JsonHelper

/** One row of the chooser: a coupon of the cart, or the "no coupon" row when [coupon] is null. */
data class CouponSelectorWrapper(val coupon: CyteRoCouponDetail?, val usable: Boolean, var isSelected: Boolean)

/** What the chooser works with: the host, the coupon service and the cart. */
class CouponSelectorRequest(val context: Context, val callback: CouponSelectorCallback) {
    lateinit var apiService: CyteRoService
    val cartService = CouponCartService(ShopApp.instance.cartApi)
    fun getCartDataManager(): CartApi = cartService.cartApi
}

/** Fetches the cart calculated again from the stored cart. */
class CouponCartService(val cartApi: CartApi) {
    /**
     * Holds the cart fetch subscriptions. CouponSelectorViewModel.onCleared clears them, so a
     * fetch still in flight is dropped when the chooser goes away.
     */
    val disposables = CompositeDisposable()
    fun fetchShoppingCart(onLoaded: Consumer<String>, onError: Consumer<Throwable>) {
        disposables.add(ShoppingCartRequests.fetchCart(cartApi.token).subscribe(onLoaded, onError))
    }
}

/** Stores the fetched cart and hands it on parsed. */
class CouponLoadRequest(private val request: CouponSelectorRequest, private val onFinished: CouponFinishedCallback) : Consumer<String> {
    override fun accept(body: String) {
        // The raw body goes to setNote before it is parsed. The parsed cart goes to onFinished,
        // but CouponFinishedCallback ignores it, and refresh reads the cart data manager instead.
        request.getCartDataManager().setNote(body)
        onFinished(JsonHelper.gson.fromJson(body, ShoppingCartV4::class.java))
    }
}

class CouponFinishedCallback(private val viewModel: CouponSelectorViewModel) : (ShoppingCartV4) -> Unit {
    override fun invoke(cart: ShoppingCartV4) {
        // postValue works from whatever thread the fetch delivers on.
        viewModel.isLoading.postValue(false)
        viewModel.refresh()
    }
}

class CouponErrorCallback(private val viewModel: CouponSelectorViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.isLoading.postValue(false)
        // The throwable is dropped, and only the generic selector error text is shown.
        viewModel.error.postValue(viewModel.request.context.getString(R.string.shoppingcart_coupon_selector_error))
    }
}

/** The cart fetch's error callback. */
class CouponErrorConsumer(private val onError: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(error: Throwable) = onError(error)
}

class CouponSelectorViewModelFactory(private val request: CouponSelectorRequest) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so the cast holds only when a CouponSelectorViewModel is asked
     * for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CouponSelectorViewModel(request) as T
}

/**
 * The cart's e-coupons to choose one from (usable when online, over the minimum and met by the
 * cart, as the online-use list groups them), and a code to key in.
 */
class CouponSelectorViewModel(val request: CouponSelectorRequest) : ViewModel() {
    val isLoading = MutableLiveData(false)
    val loadingState = isLoading
    val wrappers = MutableLiveData<List<CouponSelectorWrapper>>(emptyList())
    val keyIn = MutableLiveData<String>()
    val footer = MutableLiveData<String>()
    val empty = MutableLiveData<String>()
    val progress = MutableLiveData(false)
    val message = MutableLiveData<String>()
    val success = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
    private val disposables = CompositeDisposable()
    private val cart = CouponShoppingCartController(request.getCartDataManager())

    /**
     * A coupon is usable only when it is online, over the minimum price and met by the cart items.
     * It is selected only when it is usable and its Id equals the cart's selected id, which is 0
     * without cart data. Example: usable Id 5 and unusable Id 7 with selected id 7 leave both
     * unselected, so the no-coupon row is selected; selected id 5 selects the first row instead.
     */
    fun refresh() {
        val data = request.getCartDataManager().shoppingCart.shoppingCartData
        val selectedId = data?.selectedCyteRoSlaveId ?: 0L
        val rows = data?.cyteRoCouponDetailList.orEmpty().map {
            val usable = it.IsOnline && it.IsAchieveUsingMinPrice && it.IsShoppingCartItemsMeetRange
            CouponSelectorWrapper(it, usable, usable && it.Id == selectedId)
        }
        // An empty coupon list posts no rows, not even the no-coupon row. Otherwise the no-coupon
        // row always comes last.
        wrappers.postValue(if (rows.isEmpty()) rows else rows + CouponSelectorWrapper(null, true, rows.none { it.isSelected }))
        empty.postValue(request.context.getString(R.string.shoppingcart_coupon_selector_empty))
        updateFooter(rows)
    }

    /**
     * Rows are matched by identity, so wrapper must come from the current list. Each row is copied
     * with only that one selected, and tapping an unusable row does nothing.
     */
    fun select(wrapper: CouponSelectorWrapper) {
        if (!wrapper.usable) return
        val rows = wrappers.value.orEmpty().map { it.copy(isSelected = it === wrapper) }
        wrappers.value = rows
        updateFooter(rows)
    }

    private fun updateFooter(rows: List<CouponSelectorWrapper>) {
        val chosen = rows.firstOrNull { it.isSelected && it.coupon != null }?.coupon
        footer.postValue(chosen?.TicketDisplayText ?: request.context.getString(R.string.coupon_online_use_submit_no_use))
    }

    /** Writes the chosen coupon (0 for none) into the cart and has it calculated again. */
    fun confirm() {
        // The no-coupon row has no coupon, so picking it, or having nothing selected, writes 0.
        // The id is set before clearCart runs.
        cart.setCouponId(wrappers.value.orEmpty().firstOrNull { it.isSelected }?.coupon?.Id ?: 0L)
        cart.clearCart()
        success.value = true
    }

    /** Takes the coupon of a keyed-in code for the member, then reloads the cart's coupons. */
    fun submitCode(code: String) {
        if (code.isEmpty()) return
        // The !! throws when the coupon module has no component.
        val coupons: CouponRepository = CouponModule.getInstance().component!!.couponManagerProvider.get()
        progress.value = true
        disposables.add(
            request.apiService.setMemberCyteRoByCode(coupons.shopId, code, coupons.remoteSource.memberId)
                .applySchedulers()
                .flatMapCompletable(CouponRepository::checkTakeResult)
                .subscribe({
                    progress.value = false
                    keyIn.value = ""
                    message.value = request.context.getString(R.string.shoppingcart_coupon_selector_keyin_success)
                    isLoading.value = true
                    // The reload ends in CouponFinishedCallback, which clears isLoading and calls
                    // refresh, or in CouponErrorCallback, which clears it and posts the error
                    // text.
                    request.cartService.fetchShoppingCart(CouponLoadRequest(request, CouponFinishedCallback(this)), CouponErrorConsumer(CouponErrorCallback(this)))
                }, {
                    progress.value = false
                    // A TakeCouponException's message is shown. Any other failure, or a null
                    // message, falls back to the generic error text.
                    error.value = (it as? TakeCouponException)?.message
                        ?: request.context.getString(R.string.shoppingcart_coupon_selector_error)
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
        // The cart service's subscriptions are cleared too, because their callbacks hold this view
        // model.
        request.cartService.disposables.clear()
    }
}
