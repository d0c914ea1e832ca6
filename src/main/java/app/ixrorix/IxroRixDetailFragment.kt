/*
 * Shows a detail screen for the work id passed in the fragment arguments. onCreateView reads the
 * ids, starts a load through the view model unless one is already running, and observes three
 * LiveData streams. The detail observer rebuilds the custom action bar, fills or hides the info,
 * related-works and single-item sections, and only then turns on the options menu. The share menu
 * item asks the view model for a dynamic link, and the shareLink observer passes the returned URL
 * to ShareContentBuilder. Clicks on related works or products log an analytics event and then
 * navigate through Navigator.
 */
package app.ixrorix

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics2.GaEventTracker
import com.torlanix.R
import app.core.toolbox.FloatingToolboxHost
import app.core.dynamiclink.DynamicLinkParams
import app.core.dynamiclink.ShareMeta
import app.ui.fragment.BaseFragment2
import app.core.branding.BrandingHelper
import app.menu.item.MenuAction
import app.menu.item.MenuItemFactory
import app.menu.listener.ClickListener
import app.salepage.category.ProductCardData
import app.share.url.ShareContentBuilder
import app.share.url.Shareable
import app.theme.ThemeColorManager
import app.theme.ThemeColorResources
import app.ui.radio.Navigator
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.ixrorix.IxroRixItemView
import com.torlanix.staffboarddetail.ui.IxroRixRelatedWorksView
import com.torlanix.staffboarddetail.ui.IxroRixSingleItemList
import com.torlanix.views.TorlanixEmptyView

class IxroRixDetailFragment : BaseFragment2(),
    FloatingToolboxHost {
    /**
     * Set in onCreateView from the arguments, or to an empty string if they are missing. onResume
     * and the share click read it, so both rely on onCreateView having run first.
     */
    private lateinit var workId: String
    private lateinit var primaryId: String
    /**
     * Scoped to this fragment, so the loaded detail and loading flag outlive this view but are
     * not shared with other fragments of the same activity.
     */
    private val viewModel: IxroRixDetailViewModel by viewModels(factoryProducer = DefaultViewModelFactoryHolder)
    private lateinit var rootView: View
    /**
     * Each view is looked up in rootView on first access, and lazy then caches the result.
     */
    private val contentScrollView: ScrollView by lazy {
        rootView.findViewById(R.id.sc_staff_board_detail)
    }
    private val ixroRixItemView: IxroRixItemView by lazy {
        rootView.findViewById(R.id.staff_board_detail_info)
    }
    private val relatedWorksView: IxroRixRelatedWorksView by lazy {
        rootView.findViewById(R.id.staff_board_related_view)
    }
    private val singleItemListView: IxroRixSingleItemList by lazy {
        rootView.findViewById(R.id.staff_board_single_item_view)
    }
    private val singleItemEmptyView: TextView by lazy {
        rootView.findViewById(R.id.staff_board_single_item_no_data)
    }
    private val relatedWorksLayout: Group by lazy {
        rootView.findViewById(R.id.staff_board_related_group)
    }
    private val floatingToolbox: FloatingToolbox by lazy { rootView.findViewById(R.id.floating_toolbox) as FloatingToolbox }
    private val progressBar: ProgressBar by lazy { rootView.findViewById(R.id.progressbar) as ProgressBar }
    private val emptyView: TorlanixEmptyView by lazy { rootView.findViewById(R.id.empty_img) as TorlanixEmptyView }
    /**
     * Assigned only inside the share click. The shareLink observer reads its title, so a non-null
     * link is expected to arrive after a click.
     */
    private lateinit var shareable: Shareable

    /**
     * Logs the related work's id, then opens the work route with both its workId and primaryId.
     */
    private val relatedWorkListener = object : CmsIxroRixItemListener {
        override fun onItemClick(item: CmsIxroRixItem) {
            GaEventTracker.logSelectContent(
                getString(R.string.fa_staff_board_related),
                item.workId,
                getString(R.string.fa_board_related_work),
                getString(R.string.fa_staff_board_detail)
            )

            Navigator.createWorkRoute(item.workId, item.primaryId).run(context)
        }
    }

    /**
     * Logs the product id as a string and the product title as the item name, then opens the
     * product route.
     */
    private val singleItemListener = object : IxroRixSingleItemListener {
        override fun onItemClick(item: ProductCardData) {
            GaEventTracker.logSelectContent(
                getString(R.string.fa_staff_board_product),
                item.id.toString(),
                item.title,
                getString(R.string.fa_staff_board_detail)
            )

            Navigator.createProductRoute(item.id).run(context)
        }
    }

    /**
     * Uses GONE, so the toolbox also gives up its layout space.
     */
    override fun hideFloatingToolbox() {
        floatingToolbox.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The cast requires the factory's share item to carry a ShareActionProvider; any other
        // provider throws ClassCastException.
        val shareProvider = MenuItemFactory.create(
            activity as Activity, menu,
            MenuAction.Share
        ).actionProvider as ShareActionProvider
        shareProvider.clickListener = object : ClickListener {
            override fun onClick() {
                val title = getString(R.string.staff_board_detail_title)
                // Rebuilt on every click, so the title and id always match the current workId.
                shareable = Shareable.Content(title, workId.toLong())

                // No link is returned here; the result comes back through the shareLink observer.
                viewModel.createDynamicLink(DynamicLinkParams(
                    shareable.createLink(),
                    ShareMeta(
                        getString(R.string.fa_utm_app_sharing),
                        getString(R.string.fa_utm_cpc),
                        getString(R.string.fa_staff_board_detail) + "[-" + workId + "]",
                        null,
                        null
                    )
                ))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(
                R.layout.fragment_board_detail,
                container,
                false
            )
        workId = arguments?.getString("com.torlanix.extra.workId").orEmpty()
        primaryId = arguments?.getString("com.torlanix.extra.primaryId").orEmpty()

        // With no work id, the empty view is shown and nothing is loaded. The observers below are
        // still registered.
        if (workId.isBlank()) {
            emptyView.setMarginTopWithGravityTop(70)
            emptyView.visibility = View.VISIBLE
        } else if (viewModel.isLoading.value != true) {
            viewModel.loadIxroRix(workId, primaryId)
        }

        // Runs once per detail value, and also right away on a recreated view if the view model
        // already holds a detail.
        viewModel.ixroRixDetail.observe(viewLifecycleOwner, Observer { ixroRixDetail ->
            val brandingHelper = BrandingHelper()
            val actionBarView = brandingHelper.createActionBarView(
                R.layout.actionbar_text_toggle,
                R.id.actionbar_toggle_btn,
                ThemeColorResources.getNaviTriangleBgColor()
            )
            brandingHelper.setToggleVisibility(View.VISIBLE)
            val titleText = actionBarView.findViewById<TextView>(R.id.actionbar_shop_text)
            titleText.setTextColor(
                ThemeColorManager.getInstance().getSubThemeColor(
                    ThemeColorResources.getNaviFontColor(),
                    R.color.default_sub_theme_color
                )
            )
            titleText.text = context?.getString(R.string.staff_board_detail_title)
            Navigator.setTitleDescription(titleText)
            // Guards setCustomView, because the observer can fire when the fragment is no longer
            // attached.
            if (isAdded) {
                actionBarHelper.setCustomView(actionBarView, actionBarGravity)
            }

            // A missing info block hides the whole scroll view and shows the empty view in its
            // place.
            if (ixroRixDetail.ixroRixInfo != null) {
                contentScrollView.visibility = View.VISIBLE
                ixroRixItemView.setPaddings(16f, 16f, 0f, 16f)
                ixroRixItemView.setMargins(20f, 16f, 16f)
                ixroRixItemView.setImage(ixroRixDetail.ixroRixInfo.image)
                ixroRixItemView.brandName = ixroRixDetail.ixroRixInfo.brandName
                ixroRixItemView.staffHeight = ixroRixDetail.ixroRixInfo.staffHeight
                ixroRixItemView.staffName = ixroRixDetail.ixroRixInfo.staffName
            } else {
                emptyView.setMarginTopWithGravityTop(70)
                emptyView.visibility = View.VISIBLE
                contentScrollView.visibility = View.GONE
            }

            // The Group hides all related-works views with a single visibility change.
            if (ixroRixDetail.relatedWorks.isEmpty()) {
                relatedWorksLayout.visibility = View.GONE
            } else {
                relatedWorksView.setRelatedWorks(
                    ixroRixDetail.relatedWorks,
                    relatedWorkListener,
                    false
                )
            }

            // An empty list shows the no-data text. The list view keeps whatever it had before.
            if (ixroRixDetail.singleItemList.isEmpty()) {
                singleItemEmptyView.visibility = View.VISIBLE
            } else {
                singleItemListView.setSingleItems(
                    ixroRixDetail.singleItemList,
                    singleItemListener
                )
            }
            // The share item appears only after the first detail arrives, so sharing always
            // follows a load.
            setHasOptionsMenu(true)
        })

        // Toggles the spinner from the view model's flag. The flag is read as a non-null Boolean
        // here.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading)
                progressBar.visibility = View.VISIBLE
            else
                progressBar.visibility = View.GONE
        })

        // A null link is ignored, so no share sheet opens.
        viewModel.shareLink.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                ShareContentBuilder().apply {
                    title = shareable.title
                    url = it
                }.build().share(activity)
            }
        })

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged on every resume, but only when a work id is present.
        if (!workId.isBlank()) {
            GaEventTracker.logViewScreen(
                getString(R.string.fa_staff_board_detail),
                getString(R.string.fa_board_detail_title),
                workId,
                false
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
