/*
 * Shows a promotion list screen. Once its view exists, it fetches promotions through PromotionApi.
 * A non-empty result installs a child fragment into R.id.frame_layout, while an empty list or a
 * failed request shows the empty view. Each outcome sets promotionLevel, which getToolbarLevel
 * reports and Elevation.elevate applies to the activity. onCreate must run before the load, since
 * it builds promotionManager and reads the child fragment class name from the arguments.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import api.PromotionApi
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.views.TorlanixEmptyView
import dialog.DialogHelper
import injection.PromotionComponentHolder
import injection.PromotionComponentImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.util.Logger
import manager.PromotionManager
import manager.PromotionService
import app.navigation.FragmentSwitcher as FragmentTransactionBuilder
import pagetype.PageType
import app.api.ApiReturnCode
import app.theme.Elevation

class PromotionListFragment : ActionBarFragment() {
    /**
     * Found in onCreateView and read with safe calls, so a missing view makes those visibility
     * changes do nothing.
     */
    private var emptyView: TorlanixEmptyView? = null

    private lateinit var promotionManager: PromotionManager
    /**
     * Stays DontChange until the list loads; the response, or a failed request, then picks LevelZero or LevelOne.
     */
    private var promotionLevel: Elevation = Elevation.DontChange

    /**
     * Class name of the fragment to host. A null or empty value makes ensureChildFragment fall
     * back to PromoteTabFragment, and it is also the case in which onStart sets the title.
     */
    private var childFragmentName: String? = null

    override fun getToolbarLevel(): Elevation = promotionLevel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        childFragmentName =
            arguments?.getString("com.torlanix.module.promotion.ui.list.PromotionListFragment.childFragmentName")

        // The cast throws ClassCastException unless the holder holds a PromotionComponentImpl,
        // whose torlaNixComponent supplies the session and shop config.
        val promotionComponentImpl = PromotionComponentHolder.promotionComponent as PromotionComponentImpl
        // Only referrer and config are read from it here, as the first two request arguments.
        promotionManager = PromotionManager(
            referrer = promotionComponentImpl.torlaNixComponent.torlaNixSession.get(),
            config = promotionComponentImpl.torlaNixComponent.shopConfig.get(),
            service = PromotionService()
        )

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.promote_list_fragment, container, false)
        emptyView = root.findViewById(R.id.promotion_discount_empty_view)
        return root
    }

    override fun onStart() {
        super.onStart()
        // The title and page log apply only to a top-level fragment with no child name passed in.
        if (parentFragment == null) {
            if (childFragmentName.isNullOrEmpty()) {
                showMessageRes(R.string.promotion_discount_actionbar_title)
                logDebug(getString(R.string.ga_page_promote_discount))
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine is cancelled with the view lifecycle's owner; that cancellation arrives as
        // the CancellationException rethrown below.
        lifecycleScope.launch {
            try {
                val response = PromotionApi.getPromotionDiscountList(
                    promotionManager.referrer,
                    promotionManager.config,
                    "Newest",
                    0,
                    50,
                    "All",
                    "AndroidApp",
                    null,
                    PageType.PromotionListPage
                )
                // Return codes other than API0001 and API0002 leave promotionLevel unchanged, so
                // elevate still runs with its current value.
                when (ApiReturnCode.from(response.returnCode)) {
                    ApiReturnCode.API0001 -> {
                        val itemList = response.data?.promotionList
                        // A null data object and an empty list both count as empty, giving
                        // LevelOne with the empty view shown.
                        if (!itemList.isNullOrEmpty()) {
                            emptyView?.isVisible = false
                            ensureChildFragment()
                            promotionLevel = Elevation.LevelZero
                        } else {
                            emptyView?.isVisible = true
                            promotionLevel = Elevation.LevelOne
                        }
                    }

                    ApiReturnCode.API0002 -> {
                        // The dialog shows the server message, and promotionLevel is left as it
                        // was.
                        DialogHelper.showMessageDialog(
                            context,
                            response.message,
                            PromotionDialogCallback(this@PromotionListFragment)
                        )
                    }

                    else -> {
                        /* No-op */
                    }
                }

                // This runs after every handled return code, so the toolbar matches what
                // getToolbarLevel now reports.
                Elevation.elevate(activity, promotionLevel)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.getCrashLogger().logException(e)
                emptyView?.isVisible = true
                promotionLevel = Elevation.LevelOne
                Elevation.elevate(activity, promotionLevel)
            }
        }
    }

    private fun ensureChildFragment() {
        // The lookup means a repeated load never adds a second child when the container already
        // holds one.
        if (parentFragmentManager.findFragmentById(R.id.frame_layout) == null) {
            parentFragmentManager
                .fragmentFactory
                .instantiate(
                    requireContext().classLoader,
                    childFragmentName?.takeIf { it.isNotEmpty() }
                        ?: PromoteTabFragment::class.java.name
                )
                .apply { arguments = this@PromotionListFragment.arguments }
                .let { childFragment ->
                    FragmentTransactionBuilder().apply {
                        fragment = childFragment
                        containerId = R.id.frame_layout
                    }
                }
                .switchTo(requireActivity())
        }
    }
}
