/*
 * Hosts the brand sale page. It reads the page arguments from the intent, builds two view models
 * that share one HotSaleDataHolder, and draws the page with Compose inside an inflated binding.
 * onCreate fills that holder before it asks the page view model to load. The activity observes
 * page messages and product collection changes for its lifecycle, and it refreshes the second view
 * model on every resume.
 */
package com.torlanix.productbrand.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.torlanix.R
import brandcontent.BrandSaleContent
import brandpage.BrandSaleViewModelImpl
import brandpage.InsetsListener
import brandpage.PageMessageHandler
import brandpage.PageStateHandler
import brandpage.PageViewModel
import brandsale.BrandSaleRepository
import brandsale.BrandSaleViewModel
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.product.ProductLiveDataHub
import c5.ContainerParamsProvider as ContentLayoutParamsProvider
import databinding.BrandCategoryListBinding
import filter.FilterState
import hotsaledata.HotSaleDataHolder
import hotsaledata.HotSaleTagHelper
import androidx.navigation.NavArgsLazy
import app.salepage.category.SalePageOrder
import ap.WalletLauncherFactory
import topbar.BrandSaleTopBarContent

class BrandSalePageListActivity :
    NyBaseDrawerActivity(),
    ContentLayoutParamsProvider {
    override val contentLayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
    )

    // Page arguments read from the launching intent's extras
    private val argsLazy = NavArgsLazy(BrandSalePageArg::class) {
        // Throws instead of using a default when the activity was started with no intent or with
        // no extras, so a bad launch fails at the first access to the arguments.
        intent?.let {
            it.extras ?: throw IllegalStateException("Activity $this has null extras")
        } ?: throw IllegalStateException("Activity $this has null intent")
    }

    /**
     * The same instance goes to both view model factories and is filled in onCreate, so both
     * models see one shared state.
     */
    private val hotSaleDataHolder = HotSaleDataHolder()

    /**
     * Created from the activity's view model store on the first getViewModel call. The factory
     * maps brandId, categoryId and the sort mode from the parsed arguments, and the sort mode goes
     * through SalePageOrder.
     */
    private val viewModelLazy = ViewModelLazy(
        BrandSaleViewModelImpl::class,
        { viewModelStore },
        {
            PageViewModel(
                argsLazy.value.brandId,
                SalePageOrder.getByOrderType(argsLazy.value.sortMode),
                argsLazy.value.categoryId,
                hotSaleDataHolder,
                HotSaleTagHelper(this),
            )
        },
        { defaultViewModelCreationExtras },
    )

    /**
     * Also kept in the activity's store, and first read by the refresh in onResume.
     */
    private val saleViewModelLazy = ViewModelLazy(
        BrandSaleViewModel::class,
        { viewModelStore },
        { BrandSaleRepository(this, hotSaleDataHolder) },
        { defaultViewModelCreationExtras },
    )

    fun getViewModel(): BrandSaleViewModelImpl {
        return viewModelLazy.value
    }

    private val adapterHolder = WalletLauncherFactory(this)
    private val adapterLazy = lazy {
        adapterHolder.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val binding = BrandCategoryListBinding.inflate(LayoutInflater.from(this))
        val composeView = binding.composeContainer

        // A transparent status bar together with setDecorFitsSystemWindows(false) lets the content
        // draw under the system bars, and the insets listener on the root then has to pad it.
        window.statusBarColor = resources.getColor(R.color.transparent, resources.newTheme())
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(this))

        // Filled before load() is called below. The tag config comes from a HotSaleTagHelper
        // separate from the one passed to the view model.
        hotSaleDataHolder.apply {
            title = getString(R.string.fa_brand_sale_page)
            filterState = FilterState()
            tagConfig = HotSaleTagHelper(this@BrandSalePageListActivity).loadConfig()
        }

        composeView.setContent {
            Box {
                BrandSaleContent(
                    brandId = argsLazy.value.brandId,
                    viewModel = getViewModel(),
                    onItemClick = ProductClickListener(this@BrandSalePageListActivity),
                    onCouponClick = CouponTabItem(this@BrandSalePageListActivity),
                    onTabClick = SortItem(this@BrandSalePageListActivity),
                )
                // Aligned to the bottom center of the Box and sized to its own height, so the
                // bottom view sits on top of the page content.
                AndroidView(
                    factory = BottomViewFactory(this@BrandSalePageListActivity),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                )
            }
            BrandSaleTopBarContent(viewModel = getViewModel().topBarState)
            BrandSaleBottomContent(viewModel = getViewModel().bottomBarState)
        }

        setContentView(binding.root)

        // load page
        getViewModel().load()

        // observe messages
        getViewModel().messageEvent.observe(this, Observer(PageMessageHandler(this)))

        // observe product states
        ProductLiveDataHub.collectionChanged.observe(this, Observer(PageStateHandler(this)))
    }

    /**
     * Also runs after onCreate on the first start, so the refresh happens at launch and on every
     * return to the foreground.
     */
    override fun onResume() {
        super.onResume()
        saleViewModelLazy.value.refresh()
    }
}
