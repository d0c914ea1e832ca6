/*
 * Shows the signed-in user's back-in-stock alerts as a one-column list with a two-line styled
 * header, and shows an empty view with a button when nobody is signed in. onCreateView inflates
 * the binding and fills the shared BackInStockState with the context, a brand-sale view model and
 * a subscribe view model, all built around state.data. onStart builds the adapter, swipe helper
 * and observers once per view. onResume asks the view model to load items. The items observer
 * turns each product into alert and card entries in that shared state before submitting the list.
 */
package com.torlanix.trace.backinstock

import a4.RouteBuilder
import app.analytics2.GaEventTracker
import app.navigation.PageNavigator
import app.ui.radio.AppLogger
import app.util.date.DateRangeUtils
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.torlanix.R
import brandsale.BrandSaleRepository
import brandsale.BrandSaleViewModel
import com.torlanix.base.views.appcompat.ActionBarFragment
import util.StringUtils
import databinding.FragmentBackInStockBinding
import decoration.GridItemDecoration
import format.BankNameFormatter
import hotsaledata.HotSaleTagHelper
import java.math.BigDecimal
import label.ProductCardLabel
import mode.DecorationMode
import productcard.ProductCardItem
import stockalert.BackInStockAdapter
import stockalert.BackInStockProduct
import stockalert.BackInStockState
import stockalert.BackInStockSwipeCallback
import stockalert.BackInStockViewModel
import stockalert.ProductActionListener
import stockalert.RemoveResult
import subscribe.BackInStockItem
import subscribe.SubscribeViewModel
import subscribe.SubscribeViewModelFactory
import tracking.TrackingHandler
import x4.DimensionUtils

class BackInStockFragment : ActionBarFragment() {

    /**
     * Scoped to this fragment, so loaded items and pending remove results survive view recreation
     * while the fragment lives.
     */
    private val viewModel: BackInStockViewModel by viewModels()
    /**
     * Shared holder read by the brand-sale and subscribe view models; onCreateView must fill
     * context, brandSale and subscribeViewModel before the items observer uses them.
     */
    private val state = BackInStockState()

    private fun setLoading(isLoading: Boolean) {
        binding.deliveryNoticeProgress.isVisible = isLoading
    }

    /**
     * In both branches the empty view ends up visible; the flag only decides whether its button
     * shows. A click on the button calls this with false, which hides the button but leaves the
     * view shown.
     */
    private fun setEmptyState(isVisible: Boolean) {
        binding.deliveryNoticeEmptyView.run {
            if (isVisible) {
                emptyButton.isVisible = true
                setOnEmptyBtnClickListener { setEmptyState(false) }
            } else {
                emptyButton.isVisible = false
            }
            visibility = View.VISIBLE
        }
    }

    private var _binding: FragmentBackInStockBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws because
     * of the non-null assertion.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the returned root is attached by the fragment
        // framework.
        _binding = FragmentBackInStockBinding.bind(
            inflater.inflate(
                R.layout.fragment_back_in_stock,
                container, false
            )
        ).apply {
            deliveryNoticeListRecycler.addItemDecoration(
                GridItemDecoration().apply {
                    needHeader = true
                    columnNum = 6
                    mode = DecorationMode.LIST
                    spacing = R.dimen.xsmall_space
                    isDrawTop = true
                }
            )
        }
        with(binding) {
            root.setBackgroundColor(requireContext().getColor(R.color.cms_color_white))
            deliveryNoticeEmptyView.setBackgroundColor(requireContext().getColor(R.color.cms_color_white))

            val context = requireContext()
            // The items observer later reads state.context to build subscribe notices, so it is
            // set here first.
            state.context = context
            // The repository receives state.data.holder, so the brand-sale view model works on the
            // same holder that the items observer later fills.
            state.brandSale = ViewModelProvider(
                this@BackInStockFragment,
                BrandSaleRepository(context, state.data.holder)
            ).get(BrandSaleViewModel::class.java)
            state.subscribeViewModel = ViewModelProvider(
                this@BackInStockFragment,
                SubscribeViewModelFactory(state.data)
            ).get(SubscribeViewModel::class.java)

            // Configures the shared holder before any product cards are put into it.
            val isHotSaleTagEnable = HotSaleTagHelper(context).enable
            state.data.holder.run {
                enable = isHotSaleTagEnable
                tracker = TrackingHandler()
                viewType = context.getString(R.string.fa_back_in_stock_view_type)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released together with the view, so it does not outlive it.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Loading reruns on every resume while signed in. The spinner stays on until the items or
     * status observer turns it off. The screen-view event is logged whether or not the user is
     * signed in.
     */
    override fun onResume() {
        if (StringUtils.isLoggedIn()) {
            setLoading(true)
            viewModel.loadItemsCoroutine()
        }
        GaEventTracker.logViewScreen(
            context?.getString(R.string.fa_back_in_stock_view_type),
            activity?.title.toString(),
            null,
            false
        )
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible. An existing adapter means this view
        // is already wired, and returning here avoids duplicate observers. A recreated view has a
        // fresh binding with no adapter, so setup runs again.
        if (binding.deliveryNoticeListRecycler.adapter != null) return
        if (StringUtils.isLoggedIn()) {
            val actionListener = object : ProductActionListener {
                override fun onProductClick(product: BackInStockProduct) {
                    // Products with status "Hidden" open their URL and do nothing when it is
                    // blank. All other products navigate by product id.
                    if ("Hidden" == product.status) {
                        if (!product.url.isBlank()) {
                            PageNavigator.openUrl(requireActivity(), product.url)
                        }
                    } else {
                        RouteBuilder.productIdRoute(product.id, false).navigate(requireActivity(), null)
                    }
                }

                override fun onRemoveClick(product: BackInStockProduct) {
                    viewModel.removeProductCoroutine(product)
                }
            }
            // The trailing newline puts the 13dp description on its own line under the 15dp title.
            val title = SpannableString(
                "${context?.getString(R.string.back_in_stock_management_page_message_1)}\n"
            ).apply {
                setSpan(
                    AbsoluteSizeSpan(DimensionUtils.dpToPx(15f, context?.resources?.displayMetrics)),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val description = SpannableString(
                context?.getString(R.string.back_in_stock_management_page_message_2)
            ).apply {
                setSpan(
                    AbsoluteSizeSpan(
                        DimensionUtils.dpToPx(13f, context?.resources?.displayMetrics)
                    ),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Passed to the adapter as header content. Each submitted list starts with
            // viewModel.header as its first element.
            val headerList = listOf(title, description)

            val backInStockAdapter = BackInStockAdapter(
                actionListener,
                viewLifecycleOwner,
                this@BackInStockFragment,
                headerList
            )
            requireActivity().run {
                // A single-span grid, so each product takes a full row.
                binding.deliveryNoticeListRecycler.layoutManager = GridLayoutManager(this, 1)
                binding.deliveryNoticeListRecycler.adapter = backInStockAdapter
            }
            // Swipe gestures on the list are handled by this callback, which is given the adapter.
            val backInStockSwipeCallback = BackInStockSwipeCallback(backInStockAdapter)
            ItemTouchHelper(backInStockSwipeCallback).attachToRecyclerView(binding.deliveryNoticeListRecycler)

            // Observers are tied to the view lifecycle and registered once per view, since onStart
            // returns early when the adapter is already set.
            viewModel.items.observe(viewLifecycleOwner) {
                // Status 0 leaves the empty view showing without its button. Any other status
                // hides it. The header is submitted in both cases.
                if (it.status == 0) {
                    setEmptyState(false)
                } else {
                    binding.deliveryNoticeEmptyView.hide()
                }

                val list = mutableListOf<Any>()
                list.add(viewModel.header)
                val products = it.products
                // State is updated and the brand-sale and subscribe refreshes are triggered only
                // when the response has products.
                if (!products.isNullOrEmpty()) {
                    list.addAll(products)
                    with(state) {
                        data.apply {
                            // Subscribed keys come from the response itself, not from the products
                            // loop.
                            holder.subscribedKeys = it.keys
                            products.forEach{ product ->
                                // Items are keyed by group id, or by product id when there is none
                                val key = product.groupId.takeIf { id -> id != 0 } ?: product.id
                                // The notice is the subscribe label followed by the formatted
                                // subscribe date, or an empty string when subscribeTime is null.
                                // inventory is true only when the product is not sold out.
                                alerts[key] =
                                    BackInStockItem(
                                        imageUrl = product.imageUrl,
                                        notice = product.subscribeTime?.let { time ->
                                            "${context.getString(R.string.back_in_stock_management_page_subscribe_string)}${
                                                DateRangeUtils.format(time.toEpochMillis(), DateRangeUtils.getDateFormat())}"
                                        }.orEmpty(),
                                        inventory = !product.isSoldOut,
                                    )
                                // Uses the same key as alerts, so the card and its alert entry can
                                // be looked up together. A null price becomes zero, and all click
                                // listeners are left null.
                                holder.put(
                                    key,
                                    product.run {
                                        ProductCardItem(
                                            pid = id,
                                            title = this.title,
                                            prices = emptyList(),
                                            bankName = BankNameFormatter.format(bankCode),
                                            originPrice = originalPrice,
                                            price = price ?: BigDecimal.ZERO,
                                            priceType = priceType,
                                            activityPrice = promotionPrice,
                                            productSalePageType = salePageType,
                                            brandTagGroups = tagGroups,
                                            isSoldOut = isSoldOut,
                                            isEasyOrder = false,
                                            isAddToCartShown = true,
                                            isAddToFavoriteShown = true,
                                            showingPrice = null,
                                            tag = null,
                                            groupId = groupId,
                                            onClickListener = null,
                                            addToFavoriteClickListener = null,
                                            productPageItemClickListener = null,
                                            addToCartClickListener = null,
                                            renewButtonClickListener = null,
                                            productCardLabel = ProductCardLabel.BACK_IN_STOCK_ALERT,
                                            redeemQuantity = 0,
                                            giftPromotionInfo = null,
                                            promotions = promotions,
                                            isAvailableForGroupBuy = false,
                                        )
                                    }
                                )
                            }
                        }
                        // Runs after the holder and alerts are filled, so the refresh and the
                        // subscription query see this response's data.
                        brandSale?.refresh()
                        subscribeViewModel?.queryAllSubscribe()
                    }
                }

                // The whole list is replaced on each emission, even when it holds only the header.
                backInStockAdapter.submitList(list)
                setLoading(false)
            }

            // Works as a one-shot event. SUCCESS shows the removed message, and any other result
            // shows the retry message. Resetting to null keeps the toast from repeating when a new
            // view observes again. The null emission that follows skips the toast but still clears
            // the spinner.
            viewModel.status.observe(viewLifecycleOwner) {
                if (it != null) {
                    context?.run {
                        AppLogger.showToast(
                            this,
                            getString(when (it) {
                                RemoveResult.SUCCESS -> R.string.back_in_stock_management_page_remove_success
                                else -> R.string.retry_message
                            })
                        )
                    }
                    viewModel.status.value = null
                }
                setLoading(false)
            }

            // Logs one analytics event with the removed product's id, then resets to null so a
            // later observer does not log it again.
            viewModel.removal.observe(viewLifecycleOwner) {
                if (it != null) {
                    GaEventTracker.logSelectContent(
                        context?.getString(R.string.fa_back_in_stock_remove_content_type),
                        it.id.toString(),
                        null,
                        context?.getString(R.string.fa_back_in_stock_view_type)
                    )
                    viewModel.removal.value = null
                }
            }
        } else {
            // With no adapter set, the guard above never trips while signed out, so this runs on
            // every start until the user signs in.
            setEmptyState(true)
        }
    }
}
