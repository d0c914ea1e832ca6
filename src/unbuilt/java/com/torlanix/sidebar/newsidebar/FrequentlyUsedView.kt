/*
 * A sidebar view that builds its child views from page data held by a FrequentlyUsedViewModel. Its
 * context must be a ViewModelStoreOwner, and loading starts as soon as the view is constructed.
 * onCreate, called with a lifecycle owner, subscribes to the page data and rebuilds the children
 * on each non-null emission. Clicks go through handleSectionClick, which navigates using the
 * wallet listener from setOnWalletItemClick and, for bar icon sections, records analytics.
 */
package com.torlanix.sidebar.newsidebar

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import base.BaseView
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import customui.FrequentlyUsedRepository
import customui.FrequentlyUsedUseCase
import customui.FrequentlyUsedViewModelFactory
import customui.NavController
import customui.SectionViewFactory
import frequentlyused.FrequentlyUsedViewModel
import tracking.TrackingStringRes
import wallet.WalletItemClickListener

class FrequentlyUsedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    /**
     * Created lazily on the first click, when a section is navigated or its label looked up.
     */
    private val navController: NavController by lazy { NavController(context) }
    val viewModel: FrequentlyUsedViewModel

    private var walletItemClickListener: WalletItemClickListener? = null

    init {
        // Construction fails with ClassCastException whenever the context is not a
        // ViewModelStoreOwner.
        val activity = context as? ViewModelStoreOwner
            ?: throw ClassCastException("${FrequentlyUsedView::class.java.name}: view context type is not ViewModelStoreOwner")

        val repository = FrequentlyUsedRepository(context)
        val useCase = FrequentlyUsedUseCase(repository)
        // ViewModelProvider returns the owner's existing instance if there is one, so views
        // sharing a context share the view model and the factory only matters the first time.
        viewModel = ViewModelProvider(
            activity,
            FrequentlyUsedViewModelFactory(useCase)
        )[FrequentlyUsedViewModel::class.java]

        // Starts loading the sidebar page data right away
        viewModel.loadPageData(isSideBar = true)
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)

        // The observer is bound to lifecycleOwner; a null value leaves the current children
        // untouched.
        viewModel.pageData.observe(lifecycleOwner) {
            if (it != null) {
                // Clearing first makes each emission replace the sections rather than append to
                // them.
                removeAllViews()

                // Color.parseColor accepts forms such as #RRGGBB and throws
                // IllegalArgumentException for a string it cannot parse.
                it.pageAttribute?.backgroundColor?.let { color ->
                    setBackgroundColor(Color.parseColor(color))
                }

                it.sections.forEach { section ->
                    val factory = SectionViewFactory(context)
                    val v = factory.createView(section)
                    v?.setOnClickListener {
                        handleSectionClick(this, section)
                    }
                    // Width 0 with weight 1 gives each section an equal share of the width in a
                    // horizontal layout, e.g. four sections each get a quarter.
                    addView(v, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
                }
            }
        }
    }

    /**
     * The listener is read on each click, so it only needs to be set before the first click; until
     * then navigate receives null.
     */
    fun setOnWalletItemClick(listener: WalletItemClickListener) {
        walletItemClickListener = listener
    }

    companion object {
        /**
         * Being in the companion, it can still reach the view's private navController and listener
         * through apply on the passed instance.
         */
        fun handleSectionClick(frequentlyUsedView: FrequentlyUsedView, sectionData: CustomUISectionWrapper) {
            frequentlyUsedView.apply {
                navController.navigate(
                    sectionData.sectionBaseInfo.action,
                    sectionData.sectionBaseInfo.actionMeta?.url,
                    walletItemClickListener
                )

                // Only bar icon sections are tracked; other section types just navigate.
                if (sectionData is CustomUIBarIconData) {
                    // The navigation label for the action takes precedence over the custom name,
                    // and both may be absent, leaving name null.
                    val name: String? = navController.getLabel(sectionData.action)
                        ?: sectionData.customName?.text
                    AnalyticsTracker.getInstance().trackEvent(
                        context.getString(TrackingStringRes.fa_side_bar_item),
                        null,
                        name,
                        context.getString(TrackingStringRes.fa_sidebar),
                        null,
                        sectionData.actionMeta?.url
                    )
                    AnalyticsTracker.getInstance().trackCategory(context.getString(TrackingStringRes.ga_sidebar_category), name)
                }
            }
        }
    }
}
