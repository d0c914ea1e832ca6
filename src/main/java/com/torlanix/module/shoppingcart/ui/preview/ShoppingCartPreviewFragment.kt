/*
 * Builds a cart preview screen that lists cart items in groups. Each group is a tappable row with
 * a type label, an item count and up to five square product thumbnails. The ViewModel is obtained
 * in onCreate, and loading starts on every resume with the progress indicator shown first. The
 * whole list is rebuilt each time the preview LiveData emits. Other observers toggle the progress
 * bar, reveal the empty view, and forward close and back events to the host context when it
 * implements BackNavigationHost; a pending deep link is handed to the ViewModel once per fragment
 * instance.
 */
package com.torlanix.module.shoppingcart.ui.preview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import x4.DimensionUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import o2.ShopConfig
import com.torlanix.R
import cartpreview.LayoutChangeListener
import cartpreview.ProductImageTarget
import cartpreview.ProductTypeClickListener
import cartpreview.ProgressState
import cartpreview.ShoppingCartPreviewGroup
import cartpreview.ShoppingCartPreviewType
import cartpreview.ShoppingCartPreviewViewModel
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.selectstore.tabs.SelectRetailStoreFragment
import com.torlanix.views.TorlanixEmptyView
import deeplink.PendingDeepLinkStore
import navigation.BackNavigationHost
import app.galdatec.dialog.MemberLocationUpdater.NavigationAction
import router.ServiceRouteFactory
import app.util.ImageLoader
import uiutil.LayoutInflaterProvider
import util.UrlBuilder

@SuppressLint("NonConstantResourceId")
class ShoppingCartPreviewFragment : ActionBarFragment() {
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws; internal visibility
     * lets other code in the module reach it.
     */
    internal lateinit var progressBar: ProgressBar

    internal lateinit var emptyView: TorlanixEmptyView

    private lateinit var viewModel: ShoppingCartPreviewViewModel

    /**
     * Lives on the fragment instance rather than the view, so it stays false across view
     * re-creation and the deep link below is handled only once.
     */
    private var isFirstCreate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ShoppingCartPreviewViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.shoppingcart_preview_fragment, container, false)
    }

    /**
     * Reloads every time the screen returns to the foreground; the progress state is posted before
     * loadPreview so the bar is queued to show while data loads.
     */
    override fun onResume() {
        super.onResume()
        viewModel.addCartProgress.value.postValue(ProgressState(true))
        viewModel.loadPreview()
    }

    override fun onStart() {
        super.onStart()
        showMessage(getString(R.string.actionbar_title_cart))
    }

    @SuppressLint("SetTextI18n")
    @Suppress("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        progressBar = view.findViewById(R.id.shopping_cart_preview_progressbar)
        emptyView = view.findViewById(R.id.shopping_cart_preview_empty_view)

        viewModel.previewList.observe(viewLifecycleOwner) { groups: List<ShoppingCartPreviewGroup> ->
            val container: LinearLayout = view.findViewById(R.id.shopping_cart_preview_container)
            // Every emission carries the full group list, so old rows must go first or each reload
            // would append duplicates.
            container.removeAllViews()
            for (group in groups) {
                val count = group.items.size
                // The root view is passed only to resolve inflation attributes (attach is false),
                // and the layout params are then replaced with full-width ConstraintLayout params
                // plus a 10dp bottom gap.
                val typeContainer =
                    LayoutInflaterProvider.get(context)
                        .inflate(
                            R.layout.shopping_cart_preview_type_container,
                            view as ViewGroup,
                            false,
                        )
                        .apply {
                            layoutParams = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                bottomMargin = DimensionUtils.dpToPx(10f, context.resources.displayMetrics)
                            }
                        }
                typeContainer.findViewById<TextView>(R.id.shopping_cart_preview_type_product_count).text =
                    context.getString(
                        R.string.shopping_cart_preview_type_product_count,
                        count.toString(),
                    )
                // Groups whose type is not recognised get an empty label rather than failing.
                typeContainer.findViewById<TextView>(R.id.shopping_cart_preview_type_text).text =
                    when (ShoppingCartPreviewType.findByType(group.type)) {
                        ShoppingCartPreviewType.PartialPickup -> context.getString(R.string.shopping_cart_preview_type_partial_pickup)
                        ShoppingCartPreviewType.Normal -> context.getString(R.string.shopping_cart_preview_type_normal)
                        ShoppingCartPreviewType.PreOrder -> context.getString(R.string.shopping_cart_preview_type_preorder)
                        ShoppingCartPreviewType.RetailStore -> context.getString(R.string.shopping_cart_preview_type_retail_store)
                        ShoppingCartPreviewType.UnKnown -> ""
                    }
                typeContainer.setOnClickListener(ProductTypeClickListener(this, context, group))
                container.addView(typeContainer)

                // The product grid needs a measured width, so wait for layout when it is not known yet
                if (!ViewCompat.isLaidOut(typeContainer) || typeContainer.isLayoutRequested) {
                    // Without a measured width the thumbnail size cannot be computed, so the grid
                    // is deferred to this listener, which receives the container, group and item
                    // count.
                    typeContainer.addOnLayoutChangeListener(
                        LayoutChangeListener(typeContainer, context, group, this, count),
                    )
                } else {
                    val productContainer: GridLayout =
                        typeContainer.findViewById(R.id.shopping_cart_preview_type_product_container)
                    val measuredWidth = productContainer.measuredWidth
                    val margin = DimensionUtils.dpToPx(8f, context.resources.displayMetrics)
                    // Five cells share the width with four 8dp gaps between them; e.g. width
                    // 1000px at density 2 gives margin 16px and size (1000 - 64) / 5 = 187 after
                    // integer division.
                    val size = (measuredWidth - 4 * margin) / 5
                    for ((index, item) in group.items.withIndex()) {
                        // Only the first five items get thumbnails; later items are still iterated
                        // but produce no view.
                        if (index < 5) {
                            val productView = createProductView(context, typeContainer, index, size, margin)
                            val image: ImageView =
                                productView.findViewById(R.id.shopping_cart_preview_product_image)
                            val uri = UrlBuilder.build("https:", item.imagePath)
                            val maskGroup: Group =
                                productView.findViewById(R.id.shopping_cart_preview_product_mask_group)
                            val maskText: TextView =
                                productView.findViewById(R.id.shopping_cart_preview_product_mask_count)
                            val target =
                                ProductImageTarget(
                                    image,
                                    this,
                                )
                            // The target is kept on the ImageView's tag so each image is paired
                            // with its own loading target.
                            image.tag = target
                            // this.context is the fragment's current context, distinct from the
                            // view context used elsewhere in this block.
                            ImageLoader.getInstance(this.context).loadIntoTarget(uri, target)
                            // The fifth cell doubles as an overflow marker: with 7 items it shows
                            // "+3", covering itself plus the two hidden items; with exactly 5
                            // items no overlay is needed.
                            if (index == 4) {
                                if (count == 5) {
                                    maskGroup.visibility = View.GONE
                                } else {
                                    maskGroup.visibility = View.VISIBLE
                                    maskText.text = "+${count - 4}"
                                }
                            } else {
                                maskGroup.visibility = View.GONE
                            }
                            productContainer.addView(productView)
                        }
                    }
                }
            }
        }

        // The progress bar is visible or gone purely from the emitted flag.
        viewModel.addCartProgress.value.observe(viewLifecycleOwner) { progressState: ProgressState ->
            progressBar.visibility = if (progressState.visible)
                View.VISIBLE else View.GONE
        }

        // The emitted value is not inspected; any emission makes the empty view visible.
        viewModel.emptyState.value.observe(viewLifecycleOwner) {
            emptyView.visibility = View.VISIBLE
        }

        // Navigation runs only when the hosting context implements BackNavigationHost; otherwise the
        // event is ignored.
        viewModel.closeEvent.value.observe(viewLifecycleOwner) {
            if (context is BackNavigationHost) {
                context.goBack()
            }
        }

        // A back event first calls prepareBack. When retail stores are enabled, it then navigates
        // through a route built with the default store tab types and the Back action, passing null
        // if the context is not an Activity. Otherwise it simply goes back.
        viewModel.backEvent.value.observe(viewLifecycleOwner) {
            if (context is BackNavigationHost) {
                context.prepareBack()
                if (ShopConfig.isRetailStoreEnabled()) {
                    val routeDisplayTabList = SelectRetailStoreFragment.TabType.defaultTabTypes
                    ServiceRouteFactory.createRoute(
                        0,
                        NavigationAction.Back.value,
                        routeDisplayTabList,
                    ).navigate(context as? android.app.Activity)
                } else {
                    context.goBack()
                }
            }
        }

        // Handles a stored deep link once per fragment instance; a null link does nothing.
        if (isFirstCreate) {
            isFirstCreate = false
            val pendingDeepLinkStore = PendingDeepLinkStore.get(view.context)
            pendingDeepLinkStore.link()?.let { link ->
                viewModel.handleLink(view.context, link)
            }
        }
    }

    companion object {
        /**
         * Every thumbnail is placed in grid row 0, so the items form a single row.
         */
        private const val defaultIndex = 0

        /**
         * Inflates one thumbnail as a size-by-size square in grid column index. Every column
         * except the last (index 4) gets an end margin, so five cells plus four margins add up to
         * the width used when size was computed.
         */
        private fun createProductView(
            context: Context,
            typeContainer: View,
            index: Int,
            size: Int,
            margin: Int,
        ): View {
            return LayoutInflaterProvider.get(context).inflate(
                R.layout.shopping_cart_preview_product,
                typeContainer as ViewGroup,
                false,
            ).apply {
                val layoutParams = GridLayout.LayoutParams().apply {
                    width = size
                    height = size
                    rowSpec = GridLayout.spec(defaultIndex)
                    columnSpec = GridLayout.spec(index)
                    if (index != 4) {
                        setMarginEnd(margin)
                    }
                }

                this.layoutParams = layoutParams
            }
        }
    }
}
