/*
 * Shows one shop coupon's details, lets the user take it, share it, and open in-store use. The
 * fragment is the view half of a presenter pair. It creates a CouponDetailPresenter in onCreate,
 * forwards resume and view-destroy events to it, and the presenter calls back through the
 * CouponDetailView methods to bind data, toggle progress and set the bottom button. The activity
 * captured in onAttach is shared by the repository, dialogs, image loading and toasts. The
 * isTakeDirect flag is written through the presenter and persisted across recreation, so a take
 * that started before login is not lost.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import a2.StringRes2
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType
import com.torlanix.data.model.php.PhpCouponElement
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.module.coupon.ui.view.ShopCouponDetailBottomButton
import d2.AnalyticsTracker
import d5.DialogHelper
import e3.ShareMenu
import e3.ShareMenuListener
import f4.ImageLoader
import f4.ViewClickListener
import ga.CouponDetailPresenter
import ga.CouponDetailRepository
import ga.CouponDetailView
import k9.ColorRes
import k9.StringResources
import m9.CouponStringResources
import m9.IdResources
import m9.LayoutResources
import nm.ShareLinkBuilder
import rh.RouteMetaBuilder
import t3.AppContextProvider
import ta.ShopVerificationType
import wn.TintHelper
import x4.CmsTextKey
import x4.DimensionUtils
import x4.ThemeKeys
import x4.ThemeManager
import xl.OfflineUseRouter
import xo.Logger
import a3.AppUtils

class ShopCouponDetailFragment : ActionBarFragment(), CouponDetailView {
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreate, so the repository
     * built in onCreate can use it; it stays unset if the host is not a FragmentActivity.
     */
    private lateinit var attachedActivity: FragmentActivity
    /**
     * Created once in onCreate and read by every view callback, the share listener and
     * RetryListener.
     */
    private lateinit var presenter: CouponDetailPresenter
    private lateinit var progressBar: ProgressBar
    private lateinit var couponImg: ImageView
    private lateinit var couponTitle: TextView
    private lateinit var couponVipBadge: TextView
    private lateinit var couponCount: TextView
    private lateinit var explainContent: TextView
    private lateinit var familyDesc: TextView
    private lateinit var collectRangeContent: TextView
    private lateinit var useRangeContent: TextView
    private lateinit var useShopContent: TextView
    private lateinit var commentContent: TextView
    private lateinit var commentView: View
    /**
     * Takes different modes: take (setupTakeButton), loading, disabled, reset, or use
     * (bindTakeButton) after the coupon is taken.
     */
    private lateinit var takeButton: ShopCouponDetailBottomButton

    /**
     * Built lazily so the same dialog instance is shown by showLoading and dismissed by
     * dismissLoading.
     */
    private val loadingDialog: LoadingDialogFragment by lazy {
        LoadingDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing argument gives coupon id 0, which is still passed to the presenter unchanged.
        val couponId = arguments?.getLong("com.torlanix.coupon.couponId") ?: 0L
        this.presenter = CouponDetailPresenter(
            this,
            CouponDetailRepository(attachedActivity),
            couponId,
        )
        // isTakeDirect is read from savedInstanceState when restoring, where onSaveInstanceState
        // writes it under the same key, and otherwise from the fragment arguments.
        this.presenter.isTakeDirect = savedInstanceState?.getBoolean("com.torlanix.coupon.istakedirect")
            ?: arguments?.getBoolean("com.torlanix.coupon.istakedirect") ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.let {
            if (it is FragmentActivity) {
                attachedActivity = it
            }
        }
    }

    /**
     * Sets the action bar message to the coupon detail title once the host activity exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showMessageRes(StringRes2.coupon_detail_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the framework attaches the returned root.
        val rootView = inflater.inflate(LayoutResources.shop_coupon_detail_fragment, container, false)
        progressBar = rootView.findViewById(IdResources.coupon_progressbar)
        couponImg = rootView.findViewById(IdResources.id_img_coupon_pic)
        couponTitle = rootView.findViewById(IdResources.id_tv_coupon_detail_titlebar)
        couponVipBadge = rootView.findViewById(IdResources.id_tv_coupon_vip)
        couponCount = rootView.findViewById(IdResources.id_tv_coupon_count)

        // Each section is an included layout that reuses the same child ids, so every title and
        // content lookup is scoped to its holder rather than to rootView.
        val explainHolder = rootView.findViewById<View>(IdResources.id_inc_coupon_detail_item_explain)
        val explainTitle = explainHolder.findViewById<TextView>(IdResources.id_tv_coupon_item_description_title)
        explainContent = explainHolder.findViewById(IdResources.id_tv_coupon_item_description_content)
        familyDesc = explainHolder.findViewById(IdResources.id_tv_coupon_item_description_family)

        val collectHolder = rootView.findViewById<View>(IdResources.id_inc_coupon_detail_item_collect)
        val collectTitle = collectHolder.findViewById<TextView>(IdResources.id_tv_coupon_item_description_title)
        collectRangeContent = collectHolder.findViewById(IdResources.id_tv_coupon_item_description_content)

        val useRangeHolder = rootView.findViewById<View>(IdResources.id_inc_coupon_detail_item_expire)
        val useRangeTitle = useRangeHolder.findViewById<TextView>(IdResources.id_tv_coupon_item_description_title)
        useRangeContent = useRangeHolder.findViewById(IdResources.id_tv_coupon_item_description_content)

        val useShopHolder = rootView.findViewById<View>(IdResources.id_inc_coupon_detail_item_branch_store)
        val useShopTitle = useShopHolder.findViewById<TextView>(IdResources.id_tv_coupon_item_description_title)
        useShopContent = useShopHolder.findViewById(IdResources.id_tv_coupon_item_description_content)

        val commentHolder = rootView.findViewById<View>(IdResources.id_inc_coupon_detail_item_comment)
        // Kept as a field so bindCouponDetail can hide the whole comment section when there is no
        // remark.
        commentView = commentHolder
        val commentTitle = commentView.findViewById<TextView>(IdResources.id_tv_coupon_item_description_title)
        commentContent = commentView.findViewById(IdResources.id_tv_coupon_item_description_content)

        val warningHolder = rootView.findViewById<View>(IdResources.id_inc_coupon_detail_item_attention)
        val warningTitle = warningHolder.findViewById<TextView>(IdResources.id_tv_coupon_item_description_title)
        val warningContent = warningHolder.findViewById<TextView>(IdResources.id_tv_coupon_item_description_content)
        takeButton = rootView.findViewById(IdResources.coupon_detail_status_btn)
        // Section titles and the warning text are static and set once here; only the content views
        // are filled later by the bind methods.
        explainTitle.text = getString(StringRes2.coupon_explain)
        collectTitle.text = getString(CouponStringResources.detail_item_title_take_period)
        useRangeTitle.text = getString(CouponStringResources.detail_item_title_use_period)
        useShopTitle.text = getString(StringRes2.coupon_branch_store)
        commentTitle.text = getString(StringRes2.coupon_comment)
        warningTitle.text = getString(StringRes2.coupon_warning)
        warningContent.text = getString(StringRes2.coupon_warning_content)
        return rootView
    }

    override fun onResume() {
        super.onResume()

        // Resume handling is left to the presenter.
        presenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released with the view, not with the fragment, because its callbacks
        // touch views that no longer exist after this point.
        presenter.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Logs the analytics screen name each time the fragment becomes visible.
        logDebug(getString(StringResources.ga_screen_name_coupon_detail))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Pairs with the restore in onCreate under the same key, so a pending take set before
        // login survives process or configuration recreation.
        outState.putBoolean("com.torlanix.coupon.istakedirect", presenter.isTakeDirect)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        ShareMenu(
            attachedActivity,
            menu,
            object : ShareMenuListener {
                override fun onShare() {
                    // Sharing does nothing until the presenter holds the loaded coupon item.
                    val takenItem = presenter.takenItem ?: return

                    val shopObj = takenItem.shop
                    val contentObj = takenItem.content
                    val name = takenItem.coupon.name

                    // Two analytics events are sent per share, both keyed by the content id: a
                    // category/action event and a labelled event naming the share button and the
                    // detail screen.
                    AnalyticsTracker.getInstance()
                        .trackEvent(
                            getString(StringResources.ga_category_share_coupon),
                            getString(StringResources.ga_action_share),
                            contentObj.id.toString(),
                        )
                    AnalyticsTracker.getInstance()
                        .trackEventWithLabel(
                            resources.getString(StringResources.fa_share_button),
                            null,
                            null,
                            resources.getString(StringResources.fa_coupon_detail),
                            contentObj.id.toString(),
                            null,
                        )
                    // The builder gets the context, shop title, coupon name and content id, and
                    // from these produces both the share text and the link passed to the
                    // presenter.
                    val shareBuilder = ShareLinkBuilder.Builder()
                        .apply {
                            context = this@ShopCouponDetailFragment.context
                            title = shopObj.title
                            this.name = name
                            id = contentObj.id
                        }

                    presenter.share(
                        attachedActivity,
                        shareBuilder.createDescription(),
                        shareBuilder.createLink(),
                        contentObj.id,
                    )
                }
            },
        )
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        // Shown on the parent fragment manager with an empty tag; dismissLoading relies on the
        // same lazily created instance.
        loadingDialog.show(parentFragmentManager, "")
    }

    override fun dismissLoading() {
        loadingDialog.dismiss()
    }

    override fun hideCouponCount() {
        couponCount.visibility = View.GONE
    }

    override fun showFamilyDesc() {
        familyDesc.visibility = View.VISIBLE
    }

    /**
     * Shown when the coupon can no longer be taken; pressing the positive button reloads coupon
     * data through RetryListener.
     */
    override fun showTakenOverDialog() {
        val activity = attachedActivity

        activity.let { it: FragmentActivity ->
            // The generic error title is loaded but the dialog shows the taken-over text as its title
            it.getString(
                StringResources.dialog_error_title,
            )
            val title: String = it.getString(
                StringRes2
                    .coupon_taked_over_dialog_title,
            )
            // The listener holds this fragment so the dialog can call back into its presenter.
            val listener = RetryListener(this)
            it.supportFragmentManager.showErrorDialog(
                title = title,
                message = null,
                positiveListener = listener,
            )
        }
    }

    /**
     * Declared on FragmentManager so the dialog is shown on the activity's manager, and passes
     * title and message to the dialog via its arguments bundle under the keys "title" and
     * "message".
     */
    private fun FragmentManager.showErrorDialog(
        title: String?,
        message: String?,
        positiveListener: RetryListener,
    ) {
        val dialog = ErrorDialogFragment().apply {
            arguments = bundleOf("title" to title, "message" to message)
            this.positiveListener = positiveListener
        }
        dialog.show(
            this,
            "com.torlanix.dialog.errorDialog",
        )
    }

    /**
     * Opens the offline-use screen for a taken coupon, bundling identifiers with display data
     * built from the same item.
     */
    fun startOfflineUse(item: PhpCouponItem) {
        val couponInfo = CouponOfflineUseActivityInfo(
            couponId = presenter.couponId,
            userCouponId = item.coupon.user_coupon_id ?: 0,
            couponType = CouponType.Store,
            barcodeNo = null,
            verificationType = CouponVerificationType.from(item.shop.verificationTypeDef),
            isTakenDirect = false,
        )
        val context = requireContext()
        val couponData = CouponOfflineUseDisplayData.create(context, item)
        val args = CouponOfflineUseActivityArgs(couponInfo, couponData)
        OfflineUseRouter.open(args).navigate(
            getContext(),
            null,
        )
    }

    /**
     * Bridges the error dialog's positive button to a fresh presenter data request.
     */
    private class RetryListener(
        private val couponDetailFragment: ShopCouponDetailFragment,
    ) : ErrorDialogFragment.PositiveListener {

        override fun onPositiveClick(dialog: DialogInterface) {
            couponDetailFragment.presenter.getCouponData()
        }
    }

    override fun resetTakeButton() {
        takeButton.reset()
    }

    override fun disableTakeButton() {
        takeButton.disable()
    }

    override fun showTakeButtonLoading() {
        takeButton.showLoading()
    }

    /**
     * Taps either take the coupon or send the user to log in first.
     */
    override fun setupTakeButton() {
        val listener = object : ViewClickListener() {
            override fun onViewClick(view: View) {
                if (AppUtils.isLogin()) {
                    // Taking only happens once the presenter holds the item; a tap before data has
                    // loaded is ignored.
                    presenter.takenItem?.let { presenter.takeCoupon(it) }
                } else {
                    // Marks the take as pending before leaving for login; the flag is saved in
                    // onSaveInstanceState and restored in onCreate.
                    presenter.isTakeDirect = true
                    RouteMetaBuilder.login().navigate(activity, null)
                }
            }
        }

        takeButton.setTakeButton(listener)
    }

    /**
     * After a successful take, the button is bound before the details are rebound, then a success
     * toast is shown.
     */
    override fun onCouponTaken(item: PhpCouponItem) {
        bindTakeButton(item)
        bindCouponDetail(item)

        Logger.showToast(
            attachedActivity,
            getString(StringRes2.coupon_receive_success),
        )
    }

    override fun bindTakeButton(item: PhpCouponItem) {
        // App and POSScan verification both switch the button to "use" mode and open offline use;
        // any other type leaves the button as it was.
        when (ShopVerificationType.from(item.shop.getVerificationTypeDef())) {
            ShopVerificationType.App -> {
                takeButton.setUseButton(
                    item, {
                        startOfflineUse(item)
                    },
                )
            }
            ShopVerificationType.POSScan -> {
                takeButton.setUseButton(
                    item, {
                        startOfflineUse(item)
                    },
                )
            }
            else -> {}
        }
    }

    override fun bindCouponHeader(mCouponItem: PhpCouponItem) {
        // A null content falls back to an empty title and an empty image id.
        couponTitle.text = mCouponItem.content?.title ?: ""
        ImageLoader.with(attachedActivity)
            .load(couponImg, mCouponItem.content?.uuid ?: "")
        // Reports a screen event with the coupon title and the presenter's coupon id each time the
        // header is bound.
        AnalyticsTracker.getInstance().trackScreenEvent(
            resources.getString(
                StringResources.fa_coupon_detail,
            ),
            mCouponItem.content?.title
                ?: "",
            presenter.couponId.toString(),
        )
    }

    override fun bindCouponDetail(mCouponItem: PhpCouponItem) {
        // The count string is HTML-formatted with count_limit, so count_limit 5 inserts "5" and a
        // null coupon inserts "0".
        couponCount.text = Html.fromHtml(getString(StringRes2.coupon_total_count, (mCouponItem.coupon?.count_limit ?: 0).toString()))
        explainContent.text = mCouponItem.coupon?.description ?: ""

        // The take period is shown as "start - end", with both dates formatted by the presenter,
        // for example "2/1 - 2/28" if formatDate yields that pattern.
        val takeDate = String.format(
            "%1\$s - %2\$s",
            presenter.formatDate(mCouponItem.start_date),
            presenter.formatDate(mCouponItem.end_date),
        )
        collectRangeContent.text = takeDate

        // The use period depends on the display type: an explicit start-end range, a duration
        // counted from now, or a duration that starts after useAfterDayIncluded days. Any other
        // type shows an empty string.
        val useTime = when (mCouponItem.coupon.useRangeDisplayType) {
            PhpCouponElement.UseRangeDisplayType.ByCouponStartEndDate -> {
                String.format(
                    "%s - %s",
                    presenter.formatDate(mCouponItem.coupon.use_start_date),
                    presenter.formatDate(mCouponItem.coupon.use_end_date),
                )
            }
            PhpCouponElement.UseRangeDisplayType.ByDurationDateNow -> {
                // The string resource supplies the wording, and use_duration fills its
                // placeholder.
                String.format(
                    getString(CouponStringResources.coupon_detail_usingtime_now),
                    mCouponItem.coupon.use_duration,
                )
            }
            PhpCouponElement.UseRangeDisplayType.ByDurationDateNotNow -> {
                // The two values fill the template's placeholders in order: the delay in days
                // first, then the duration.
                String.format(
                    getString(CouponStringResources.coupon_detail_usingtime_not_now),
                    mCouponItem.coupon.useAfterDayIncluded,
                    mCouponItem.coupon.use_duration,
                )
            }
            else -> ""
        }

        useRangeContent.text = useTime
        useShopContent.text = mCouponItem.coupon?.store ?: ""
        // The comment block is hidden when the remark is null or empty, and shown otherwise.
        if (mCouponItem.coupon.remark != null && mCouponItem.coupon.remark != "") {
            commentContent.text = mCouponItem.coupon.remark
            commentView.visibility = View.VISIBLE
        } else {
            commentView.visibility = View.GONE
        }
    }

    override fun showMessage(msg: String) {
        DialogHelper.show(context, msg, null)
    }

    /**
     * Builds the VIP badge in code: a rounded rectangle of 32×19 dp with a 2 dp corner radius,
     * converted to pixels with the activity's display metrics.
     */
    override fun showVipBadge() {
        couponVipBadge.isVisible = true
        couponVipBadge.setText(StringRes2.coupon_vip_badge_text)

        val radius = DimensionUtils.dpToPx(2f, attachedActivity.resources.displayMetrics)
        val width = DimensionUtils.dpToPx(32f, attachedActivity.resources.displayMetrics)
        val height = DimensionUtils.dpToPx(19f, attachedActivity.resources.displayMetrics)

        val drawable = GradientDrawable().apply {
            cornerRadius = radius.toFloat()
            setSize(width, height)
        }
        couponVipBadge.background = drawable

        // The badge color is read through the app component's resources, not the fragment's, and
        // the theme manager tints it before it is applied to the drawable and the text view.
        val badgeBgColor = AppContextProvider.getInstance().appComponent.resources.getColor(ColorRes.bg_buythenget_badge)
        TintHelper.applyTint(
            drawable = ThemeManager.getInstance().tint(badgeBgColor),
            textView = couponVipBadge,
            tint = ThemeManager.getInstance().tint(badgeBgColor),
        )

        // The text color comes from the current theme's regular text color entry, with a
        // semi-transparent red color resource as the fallback.
        val textColor = ThemeManager.getInstance().resolveColor(
            theme = ThemeKeys.currentTheme,
            default = ColorRes.cms_color_regularRed_alpha_60,
            themeKey = CmsTextKey.regularColor.name,
        )

        couponVipBadge.setTextColor(textColor)
    }
}
