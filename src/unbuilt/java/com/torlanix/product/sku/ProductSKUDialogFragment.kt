/*
 * Shows a bottom sheet where a shopper picks a SKU, quantity, buy way and regular-order options
 * for one sale page, then adds it to the cart. The companion's newInstance packs its inputs into
 * the fragment arguments. The viewModel factory reads them back into a single SkuSelectionData
 * that both the data wrapper and the loader use. onAttach must run first, because it stores the
 * context that createContentView needs to build the ProductSkuDialogView and connect the view
 * model, callback and lifecycle owner. onViewCreated then registers an observer for each LiveData,
 * fills in the first options, starts the SKU load and, for GameBall, posts the regular-order
 * choices.
 */
package com.torlanix.product.sku

import addcart.AddCartSuccessDialog
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import appcontext.AppContextProvider
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import kotlinx.coroutines.launch
import navigation.BackPressHandler
import regularorder.RegularOrderOptions
import res.IdRes2
import res.StringRes2
import skudata.BasketItem
import skudata.RegularOrderSetting
import skudata.SkuDataLoader
import skudata.SkuDataWrapper
import skudata.SkuSelectionData
import skumode.SkuMode
import skuoption.OptionItem
import skuview.AddToCartClickListener
import skuview.AddToCartProgressObserver
import skuview.BuyWayOptionClickListener
import skuview.FunctionObserver
import skuview.MediatorListObserver
import skuview.OptionContainerObserver
import skuview.PointsPayObserver
import skuview.ProductSkuDialogView
import skuview.RegularOrderOptionClickListener
import skuview.RegularOrderTimesObserver
import skuview.RegularOrderVisibilityObserver
import skuview.RegularPeriodClickListener
import skuview.RegularPeriodOptionsObserver
import skuview.SkuDialogCallback
import skuview.SkuErrorObserver
import skuview.SkuPriceObserver
import skuview.SkuSelectionObserver
import skuview.SkuStateObserver
import skuview.SoldOutObserver
import skuviewmodel.SkuDialogViewModel
import skuviewmodel.SkuDialogViewModelFactory
import skuviewmodel.SkuSoldOutState
import skuviewmodel.SkuState
import skuviewmodel.SkuUiState
import tracking.TrackingStringRes

/**
 * 商品SKU選取Dialog Fragment
 * */
class ProductSKUDialogFragment : NyBottomSheetDialogFragment(), BackPressHandler {
    companion object Factory {
        /**
         * Index of the option that starts selected, in both the SKU list and the delivery-period
         * list, so the first entry of each starts selected.
         */
        private const val DEFAULT_INDEX = 0
        /**
         * 銷售頁新格式，建立商品SKU選取Dialog Fragment。
         * @param salePage 商品銷售頁
         * @param regularOrder 規則性商品資料
         * @param skuMode SKU選取Dialog的模式
         * @param memberCollectionIds 會員專屬的賣場Id
         * @return 商品SKU選取Dialog Fragment
         * */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            salePage: SalePageWrapper?,
            regularOrder: SalePageRegularOrder?,
            skuMode: SkuMode?,
            memberCollectionIds: List<String> = listOf()
        ): ProductSKUDialogFragment {
            // These argument keys must match the strings the viewModel factory reads. If a key
            // differs, that value is silently lost and its default is used.
            return ProductSKUDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "com.torlanix.product.sku.ProductSKUDialogFragment.salePage",
                        salePage
                    )
                    // A null regularOrder is stored as null. The factory then reads null and
                    // leaves regularOrderSetting unset.
                    putParcelable(
                        "com.torlanix.product.sku.ProductSKUDialogFragment.regularorder",
                        regularOrder
                    )
                    // The mode is stored as a Serializable and read back with a safe cast. If it
                    // is null or the wrong type, setSalePage is skipped.
                    putSerializable(
                        "com.torlanix.product.sku.ProductSKUDialogFragment.mode",
                        skuMode
                    )
                    // The default empty list is stored as an empty array. The factory also falls
                    // back to an empty array if the key is absent.
                    putStringArray(
                        "com.torlanix.product.sku.ProductSKUDialogFragment.memberCollectionIds",
                        memberCollectionIds.toTypedArray()
                    )
                }
            }
        }
    }

    /**
     * Set in onAttach. It is read by createContentView, onStart and the add-to-cart success
     * callback, and each of these runs only after attach.
     */
    private lateinit var attachedContext: Context
    /**
     * Assigned in createContentView. onViewCreated uses a safe call on it, so if no view was
     * built, no observers are wired.
     */
    private var skuView: ProductSkuDialogView? = null
    /**
     * Becomes true when the view's onAddToCartSuccess hook fires. The hook is installed in
     * onViewCreated.
     */
    private var addToCartSucceeded = false

    /**
     * Handed to the view as its callback. A close request only dismisses. A successful add first
     * shows AddCartSuccessDialog with the attached context and then dismisses.
     */
    private val callback: SkuDialogCallback = object : SkuDialogCallback {
        override fun onClose() {
            dismiss()
        }

        override fun onAddToCartSuccess() {
            AddCartSuccessDialog(this@ProductSKUDialogFragment.attachedContext).show()
            dismiss()
        }
    }

    /**
     * The lambda runs when viewModel is first read, which is in createContentView. The !! throws
     * if the provider has no context. The same selection object goes into both the wrapper and the
     * loader, so whatever the loader writes, the wrapper sees.
     */
    private val viewModel: SkuDialogViewModel by viewModels {
        val context = AppContextProvider.getInstance().contextSource.getContext()!!
        val selection = SkuSelectionData(context)
        val dataWrapper = SkuDataWrapper(selection)
        val dataLoader = SkuDataLoader(context, selection)
        arguments?.let { args ->
            args.getParcelableArrayList<BasketItem>("com.torlanix.product.sku.ProductSKUDialogFragment.basketItemList")?.let {
                selection.basketItemList = it
            }
            val salePage =
                args.getParcelable<SalePageWrapper>(
                    "com.torlanix.product.sku.ProductSKUDialogFragment.salePage"
                )
            val skuMode = args.getSerializable(
                "com.torlanix.product.sku.ProductSKUDialogFragment.mode"
            ) as? SkuMode
            val memberCollectionIds =
                args.getStringArray(
                    "com.torlanix.product.sku.ProductSKUDialogFragment.memberCollectionIds"
                ) ?: emptyArray<String>()
            // The sale page is applied only when both it and the mode are present. Otherwise the
            // selection keeps its initial sale page data.
            if (salePage != null && skuMode != null) {
                selection.setSalePage(
                    salePage,
                    skuMode,
                    memberCollectionIds.toList()
                )
            }
            args.getParcelable<SalePageRegularOrder>(
                "com.torlanix.product.sku.ProductSKUDialogFragment.regularorder"
            )?.let {
                // Missing fields fall back to defaults: no periods, a max count of 0, provider
                // Nine1 and option Regular. Null entries are dropped from the list, so [7, null,
                // 14] becomes [7, 14].
                selection.regularOrderSetting =
                    RegularOrderSetting(
                        it.deliverPeriodList?.mapNotNull { it } ?: listOf(),
                        it.maxDeliverCount ?: 0,
                        it.regularOrderProvider ?: RegularOrderProvider.Nine1,
                        it.regularOrderOption ?: RegularOrderOption.Regular
                    )
            }
        }
        // The factory gets the same wrapper and loader that were filled in above.
        SkuDialogViewModelFactory(dataWrapper, dataLoader)
    }

    /**
     * Builds the content in code rather than from a layout file. Reading viewModel here triggers
     * the factory above.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return ProductSkuDialogView(attachedContext).also { v ->
            this.skuView = v
            val owner = viewLifecycleOwner
            v.viewModel = viewModel
            v.callback = callback
            v.lifecycleOwner = owner
            // Sets a fixed height of 75% of the screen with full width. For example, a 2400 px
            // tall display gives int(2400 × 0.75) = 1800 px.
            fun changeLayoutToFullHeight() {
                val heightPixels = (v.context.resources.displayMetrics.heightPixels * 0.75).toInt()
                val height = FrameLayout.LayoutParams.MATCH_PARENT
                v.layoutParams = FrameLayout.LayoutParams(height, heightPixels)
            }

            val selection = viewModel.dataWrapper.selectionData
            // Uses the tall layout when any of these hold: the product is a single SKU, it has SKU
            // properties, or it uses the GameBall regular-order provider.
            if (selection.isSingleSku || selection.hasSkuProperties ||
                selection.regularOrderSetting?.provider == RegularOrderProvider.GameBall
            ) {
                changeLayoutToFullHeight()
            }
        }
    }

    /**
     * Always consumes the back press by dismissing the dialog.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    /**
     * Reports the screen name to analytics on every start, so returning to the dialog reports it
     * again.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance()
            .trackScreen(attachedContext.getString(TrackingStringRes.ga_screen_name_product_sku_relay_page))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This hook only records success. Showing the success dialog and dismissing are left to
        // the callback's onAddToCartSuccess.
        this@ProductSKUDialogFragment.skuView?.onAddToCartSuccess = {
            addToCartSucceeded = true
        }

        skuView?.also { view: ProductSkuDialogView ->
            val viewModel = view.viewModel
            val owner = view.lifecycleOwner

            // Each typed observer is wrapped in a FunctionObserver. All of them use the view's
            // lifecycle owner, so they stop when the view is destroyed.
            viewModel.skuSelection.observe(owner, FunctionObserver(SkuSelectionObserver(view)))
            viewModel.skuPrice.observe(owner, FunctionObserver(SkuPriceObserver(view)))
            viewModel.skuError.observe(owner, FunctionObserver(SkuErrorObserver(view)))
            viewModel.skuStatus.observe(owner, FunctionObserver(SkuStateObserver(view)))

            val qtyLayout: QtyLayout =
                view.findViewById(IdRes2.layout_product_sku_qtylayout)
            // Connects the quantity widget to the upper bound, the chosen quantity and the
            // quantity error, all held by the view model.
            qtyLayout.bind(owner, viewModel.qtyUpperBoundHolder, viewModel.qtyHolder, viewModel.qtySelectionError)

            // Looks up the same quantity layout again by id so the sold-out observer can act on
            // it.
            run {
                val layoutQty: QtyLayout =
                    view.findViewById(IdRes2.layout_product_sku_qtylayout)
                val btnConfirm: Button =
                    view.findViewById(IdRes2.layout_product_sku_confirm_btn)
                val skuSoldOut: TextView =
                    view.findViewById(IdRes2.layout_product_sku_sold_out)
                // Every sold-out state change updates the confirm button, the sold-out text and
                // the quantity layout together.
                viewModel.soldOutState.observe(
                    owner,
                    FunctionObserver(
                        SoldOutObserver(
                            btnConfirm,
                            view,
                            skuSoldOut,
                            layoutQty
                        )
                    )
                )
                // Clicking confirm goes through the view, which handles the add to cart.
                btnConfirm.setOnClickListener(AddToCartClickListener(view))
            }
            run {
                val progressBar: ProgressBar =
                    view.findViewById(IdRes2.layout_product_sku_addcart_progress_bar)
                val skuPropertyLayout: LinearLayout =
                    view.findViewById(IdRes2.layout_product_sku_addcart_skuproperty_layout)
                // Add-to-cart progress switches between the progress bar and the SKU property
                // layout.
                viewModel.addToCartProgress.observe(
                    owner,
                    FunctionObserver(
                        AddToCartProgressObserver(
                            view,
                            progressBar,
                            skuPropertyLayout
                        )
                    )
                )
            }
            run {
                // This list lives in the closure and is handed to the observer, so it persists
                // from one property-option emission to the next.
                val optionItems: MutableList<OptionItem> = mutableListOf()
                val optionContainer: LinearLayout =
                    view.findViewById(IdRes2.layout_product_sku_option_container)
                viewModel.skuPropertyOptions.observe(
                    owner,
                    FunctionObserver(
                        OptionContainerObserver(
                            view,
                            optionItems,
                            optionContainer
                        )
                    )
                )
            }
            run {
                val pointsPayContainer: LinearLayout =
                    view.findViewById(IdRes2.layout_product_points_pay_container)
                val pointsPayOption: ProductSkuOptionView =
                    ProductSkuOptionView(view.context).also {
                        pointsPayContainer.addView(it)
                        it.title = it.context.getString(StringRes2.select_way_to_buy)
                        it.onOptionClick = BuyWayOptionClickListener(view)
                    }
                // buyWayOptions drives two things: the container's visibility through
                // PointsPayObserver and the option list through bindOptions.
                viewModel.buyWayOptions.observe(owner, FunctionObserver(PointsPayObserver(pointsPayContainer)))
                pointsPayOption.bindOptions(owner, viewModel.buyWayOptions)
            }
            run {
                val regularOrderContainer: LinearLayout =
                    view.findViewById(IdRes2.layout_product_regular_order_option_container)
                val regularBuyOption: ProductSkuOptionView =
                    view.findViewById<ProductSkuOptionView>(IdRes2.regular_order_buy_option).also {
                        it.title = it.context.getString(StringRes2.product_sku_regular_buy_option)
                        it.onOptionClick = RegularOrderOptionClickListener(view)
                    }
                val regularPeriodOption: ProductSkuOptionView =
                    view.findViewById<ProductSkuOptionView>(IdRes2.regular_order_period_option).also {
                        it.title =
                            it.context.getString(StringRes2.product_sku_regular_period_option)
                        it.onOptionClick = RegularPeriodClickListener(view)
                    }
                val regularMaxTimesText: RegularOrderTimesLayout? =
                    view.findViewById(IdRes2.regular_order_times_layout)
                viewModel.regularOrderTimes.observe(
                    owner,
                    FunctionObserver(
                        RegularOrderTimesObserver(
                            regularMaxTimesText,
                            view
                        )
                    )
                )
                // Two mediators are built from regularOrderOptions, one for buy options and one
                // for delivery periods. A MediatorLiveData only listens to its source while it has
                // an active observer, so these update only once the bindOptions calls below
                // observe them.
                val buyOptions: MediatorLiveData<List<OptionItem?>?> = MediatorLiveData()
                buyOptions.addSource(
                    viewModel.regularOrderOptions,
                    FunctionObserver(MediatorListObserver(buyOptions))
                )
                val periodOptions = MediatorLiveData<List<OptionItem?>?>()
                periodOptions.addSource(
                    viewModel.regularOrderOptions,
                    FunctionObserver(
                        RegularPeriodOptionsObserver(
                            view,
                            regularPeriodOption,
                            regularMaxTimesText,
                            periodOptions
                        )
                    )
                )
                // A third listener on the same source shows or hides the whole regular-order
                // container.
                viewModel.regularOrderOptions.observe(
                    owner,
                    FunctionObserver(
                        RegularOrderVisibilityObserver(
                            regularOrderContainer
                        )
                    )
                )
                regularBuyOption.bindOptions(owner, buyOptions)
                regularPeriodOption.bindOptions(owner, periodOptions)
            }

            // 在這邊首次資料初始化
            viewModel.title.postValue(viewModel.dataWrapper.selectionData.salePageData.title)

            val selection = viewModel.dataWrapper.selectionData
            // Sets up the first SKU data in one of three ways. With SKU properties, each basket
            // item becomes an option with the first one selected; for example, three items give
            // selection flags true, false, false. With SKU options, only the items are stored.
            // Otherwise an empty option list is posted.
            if (selection.hasSkuProperties) {
                val skuList = selection.salePageData.basketItems.mapIndexed { index: Int, item: BasketItem ->
                    OptionItem(
                        item.id.toString(),
                        index == DEFAULT_INDEX,
                        item.name,
                        false,
                        true,
                        true
                    )
                }
                viewModel.skuOptions.postValue(skuList)
                viewModel.skuItems = selection.salePageData.basketItems.toList()
            } else if (selection.hasSkuOptions) {
                viewModel.skuItems = selection.salePageData.basketItems.toList()
            } else {
                viewModel.skuOptions.postValue(listOf())
            }

            // The loading state is set directly, not posted, so it takes effect before
            // loadSku(false) starts in the view model's scope.
            viewModel.uiState.value = SkuUiState.SkuUiStateLoading(true)
            viewModel.viewModelScope.launch {
                viewModel.loadSku(false)
            }

            val setting = selection.regularOrderSetting
            // Only the GameBall provider gets locally built regular-order choices. Regular is
            // built selected, and the last two flags of OnlyOnce are true only when the option is
            // HasBuyOnce.
            if (setting?.provider == RegularOrderProvider.GameBall) {
                selection.regularOrderSetting?.let {
                    val context = selection.context
                    val buyOptions = listOf(
                        OptionItem(
                            BuyTypeOption.Regular.value.toString(),
                            true,
                            context.getString(StringRes2.product_sku_regular_buy_option_regular),
                            false,
                            true,
                            true
                        ),
                        OptionItem(
                            BuyTypeOption.OnlyOnce.value.toString(),
                            false,
                            context.getString(StringRes2.product_sku_regular_buy_option_only_once),
                            false,
                            it.option == RegularOrderOption.HasBuyOnce,
                            it.option == RegularOrderOption.HasBuyOnce
                        )
                    )
                    // Each delivery period becomes an option whose id is the number and whose
                    // label is the formatted period text. For example, periods [7, 14] give ids
                    // "7" and "14", with "7" selected.
                    val periodOptions = it.deliverPeriods.mapIndexed { index: Int, value: Int ->
                        OptionItem(
                            value.toString(),
                            index == DEFAULT_INDEX,
                            context.getString(
                                StringRes2.product_sku_regular_period_option_content,
                                value.toString()
                            ),
                            false,
                            true,
                            true
                        )
                    }
                    // Posts both option lists together, along with the flag true.
                    viewModel.regularOrderOptionsUpdate.postValue(
                        RegularOrderOptions(
                            buyOptions,
                            periodOptions,
                            true
                        )
                    )
                    // Both the maximum and the current delivery count start at maxDeliverCount, so
                    // a count of 6 posts 6 to each.
                    viewModel.maxDeliverTimes.postValue(it.maxDeliverCount)
                    viewModel.deliverTimes.postValue(it.maxDeliverCount)
                }
            }
            // For every provider, the initial state is posted as not sold out, with price info
            // taken from the current selection.
            viewModel.skuState.postValue(
                SkuState(SkuSoldOutState.NotSoldOut, selection.getPriceInfo())
            )
        }
    }
}
