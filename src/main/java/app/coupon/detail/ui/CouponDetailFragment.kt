/*
 * Shows one coupon's detail page as the CouponDetailView that a ShopCouponDetailPresenter drives.
 * onAttach stores the host activity, onCreate builds the presenter from the couponId argument and
 * restores the pending-take flag, onCreateView binds every view, and onResume asks the presenter
 * to load the detail. The view callbacks fill the sections, toggle progress and dialogs, and
 * switch the take button between its take, use-confirm and used states. The take, share and use
 * actions read presenter.currentItem, so before a load sets it they either do nothing or fall back
 * to id 0.
 */
package app.coupon.detail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.view.ShopCouponDetailBottomButton
import app.analytics2.GaEventTracker
import app.context.ResourceFacade
import app.menu.provider.ProductShareMenu
import app.menu.provider.ShareListener
import app.navigation.FragmentSwitcher
import app.navigation.PageNavigator
import com.torlanix.R
import app.resources.StringIds
import app.resources.ViewIds
import app.core.StringResources
import app.share.url.ShareUrl
import app.theme.ThemeColorManager
import app.theme.ThemeColorResources
import app.theme.setBackgroundTint
import app.theme.showCouponDialog
import app.theme.showOkDialog
import app.ui.radio.AppLogger
import app.util.ImageLoader
import app.util.ThrottledClickListener
import app.base.BaseFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment as ConfirmDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment as ProgressDialogFragment
import x4.DimensionUtils

class CouponDetailFragment : BaseFragment(), CouponDetailView {
    /**
     * All lateinit view fields are assigned only in onCreateView, so any view callback that runs
     * before it throws UninitializedPropertyAccessException.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var couponImg: ImageView
    private lateinit var couponTitle: TextView
    private lateinit var couponVipBadge: TextView
    private lateinit var couponCount: TextView

    // 說明
    private lateinit var explainContent: TextView
    /**
     * Lives inside the explanation include and keeps its layout visibility until showFamilyDesc
     * makes it visible; no code here hides it again.
     */
    private lateinit var familyDesc: TextView

    // 使用期限
    private lateinit var useRangeContent: TextView

    // 使用門市
    private lateinit var useShopContent: TextView

    // 備註
    private lateinit var commentView: View
    /**
     * Sits inside commentView; showCouponInfo fills it only when a remark exists and otherwise
     * hides the whole commentView, title included.
     */
    private lateinit var commentContent: TextView

    // 領取按鈕
    private lateinit var takeButton: ShopCouponDetailBottomButton

    /**
     * Lazy, so one dialog instance is made on first use and every later show and dismiss pair
     * reuses it.
     */
    private val progressDialog by lazy { ProgressDialogFragment() }

    /**
     * Built in onCreate rather than onCreateView, so it outlives view recreation; onDestroyView
     * calls clear on it.
     */
    private lateinit var presenter: CouponDetailPresenter
    /**
     * Assigned only in onAttach when the context is a FragmentActivity; otherwise onCreate throws
     * when it passes this to the repository.
     */
    private lateinit var attachedActivity: FragmentActivity

    override fun setupTakeButton() {
        takeButton.run {
            ThemeColorManager.getInstance().applyPrimaryButton(this)
            setText(StringResources.btn_coupon_take)
            isEnabled = true
            // The click logic lives in onThrottledClick of a ThrottledClickListener built with
            // 1000L, not in a plain onClick.
            setOnClickListener(object : ThrottledClickListener(1000L) {
                override fun onThrottledClick(v: View) {
                    // When logged in but no item is loaded yet, the click does nothing.
                    if (presenter.isLoggedIn) {
                        presenter.currentItem?.let { presenter.takeCoupon(it) }
                    } else {
                        // Set before leaving for login so onSaveInstanceState can keep it if the
                        // fragment is recreated, and the onResume reload runs after the user
                        // returns.
                        presenter.isPendingTakeCheck = true
                        PageNavigator.openLoginWithScheme(activity, null, "", null)
                    }
                }
            })
        }
    }

    override fun hideCouponCount() {
        couponCount.visibility = View.GONE
    }

    override fun showMessage(msg: String) {
        showOkDialog(requireContext(), msg, null)
    }

    override fun resetTakeButton() {
        takeButton.disableOutOfLimitButton()
    }

    @SuppressLint("StringFormatInvalid", "StringFormatMatches")
    override fun showCouponInfo(mCouponItem: PhpCouponItem) {
        // A null coupon or count_limit formats as 0 in the HTML string; the one-argument fromHtml
        // is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        couponCount.text =
            Html.fromHtml(getString(StringIds.coupon_total_count, mCouponItem.coupon?.count_limit ?: 0))

        // 說明
        explainContent.text = mCouponItem.coupon?.description ?: ""

        // 使用期限
        val startDate = presenter.formatDate(mCouponItem.coupon.use_start_date)
        // Both dates go through presenter.formatDate and are joined as "start - end" with a spaced
        // hyphen.
        val endDate = presenter.formatDate(mCouponItem.coupon.use_end_date)
        useRangeContent.text = String.format("%s - %s", startDate, endDate)

        // 使用門市
        useShopContent.text = mCouponItem.coupon?.store ?: ""

        // 備註
        if (!TextUtils.isEmpty(mCouponItem.coupon.remark)) {
            commentContent.text = mCouponItem.coupon.remark
            commentView.visibility = View.VISIBLE
        } else {
            commentView.visibility = View.GONE
        }
    }

    override fun showFamilyDesc() {
        familyDesc.visibility = View.VISIBLE
    }

    override fun finishTakeButton() {
        takeButton.disableQualificationDeniedButton()
    }

    override fun showCouponContent(mCouponItem: PhpCouponItem) {
        couponTitle.text = mCouponItem.content?.title ?: ""

        ImageLoader.getInstance(attachedActivity)
            .displayImage(mCouponItem.content?.uuid ?: "", couponImg)

        // The couponId is logged as its string form, so a missing argument logs "0".
        GaEventTracker.logViewScreen(
            getString(StringIds.fa_coupon_detail),
            mCouponItem.content?.title ?: "",
            presenter.couponId.toString(),
            false
        )
    }

    override fun showProgressDialog() {
        // Shown on parentFragmentManager with an empty tag, so it cannot be found by tag later;
        // hideProgressDialog dismisses the lazy instance directly.
        progressDialog.show(parentFragmentManager, "")
    }

    override fun hideProgressDialog() {
        progressDialog.dismiss()
    }

    override fun onReceiveSuccess(item: PhpCouponItem) {
        // The button switches to its use-confirm state before the success toast appears.
        showUseConfirm(item)

        AppLogger.showToast(attachedActivity, getString(StringIds.coupon_receive_success))
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showVipBadge() {
        couponVipBadge.run {
            visibility = View.VISIBLE
            setText(StringIds.coupon_vip_badge_text)
            background = GradientDrawable().apply {
                // Gives the badge 2dp rounded corners and a 32 by 19 dp size, converted to pixels
                // with the activity's display metrics.
                cornerRadius = DimensionUtils.dpToPx(2f, attachedActivity.resources.displayMetrics).toFloat()
                setSize(
                    DimensionUtils.dpToPx(32f, attachedActivity.resources.displayMetrics),
                    DimensionUtils.dpToPx(19f, attachedActivity.resources.displayMetrics)
                )
            }
            // The same red alpha-8 colour, derived from bg_buythenget_badge, is passed for both
            // tint arguments.
            setBackgroundTint(this,
                ThemeColorManager.getInstance().getRegularRedAlpha8Color(
                    ResourceFacade.getInstance().resources
                        .getColor(R.color.bg_buythenget_badge)
                ),
                ThemeColorManager.getInstance().getRegularRedAlpha8Color(
                    ResourceFacade.getInstance().resources
                        .getColor(R.color.bg_buythenget_badge)
                )
            )
            setTextColor(
                ThemeColorManager.getInstance().getRegularRedAlpha60Color(
                    ThemeColorResources.getSideBadgeFontColor()
                )
            )
        }
    }

    override fun showUseConfirm(item: PhpCouponItem) {
        // The button opens a confirmation dialog. Confirming runs UseCouponClickListener, which
        // calls openUsingCoupon with false, so the presenter's couponId is used rather than the
        // user coupon id.
        takeButton.bindScheduledCouponButton(item, object : View.OnClickListener {
            override fun onClick(v: View) {
                showCouponDialog(
                    requireContext(),
                    getString(StringIds.coupon_detail_dialog_confirm_use_msg),
                    null,
                    UseCouponClickListener(this@CouponDetailFragment)
                )
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringIds.coupon_detail_title)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FragmentActivity) {
            attachedActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        val arguments = arguments
        // Missing arguments or a missing key give 0L.
        val couponId = arguments?.getLong("com.torlanix.coupon.couponId") ?: 0L

        presenter =
            ShopCouponDetailPresenter(this, CouponDetailRepositoryImpl(attachedActivity), couponId)
        // A fresh argument decides whether a take should follow as soon as the detail loads. After
        // recreation, the savedInstanceState value written in onSaveInstanceState is read back
        // here.
        presenter.isPendingTakeCheck =
            savedInstanceState?.getBoolean("com.torlanix.coupon.istakedirect")
                ?: arguments?.getBoolean("com.torlanix.coupon.istakedirect") ?: false

        // The log entry is the coupon_detail_serial string with the couponId appended.
        v0.DetailPageLog.getInstance()
            .logOpened(activity, getString(StringIds.coupon_detail_serial) + presenter.couponId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        ProductShareMenu(attachedActivity, menu, object : ShareListener {
            override fun onClick() {
                // Share does nothing until a detail load has set currentItem.
                val item = presenter.currentItem

                if (item != null) {
                    GaEventTracker.trackLabeledEvent(
                        getString(StringIds.ga_category_share_coupon),
                        getString(StringIds.ga_action_share),
                        item.content.id.toString()
                    )

                    GaEventTracker.trackShareEvent(
                        resources.getString(StringIds.fa_share_button),
                        item.content.id.toString(),
                        item.coupon.name,
                        resources.getString(StringIds.fa_coupon_detail)
                    )

                    // ShareUrl takes the shop title, coupon name and content id and supplies the
                    // description and link passed to triggerShare.
                    val shareable = ShareUrl(
                        context, item.shop.title,
                        item.coupon.name, item.content.id
                    )
                    presenter.triggerShare(
                        attachedActivity,
                        shareable.createDescription(),
                        shareable.createLink(),
                        item.content.id
                    )
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val mView = inflater.inflate(R.layout.shop_coupon_detail_fragment, container, false)

        progressBar = mView.findViewById(ViewIds.coupon_progressbar)

        couponImg = mView.findViewById(ViewIds.id_img_coupon_pic)
        couponTitle = mView.findViewById(ViewIds.id_tv_coupon_detail_titlebar)
        couponVipBadge = mView.findViewById(ViewIds.id_tv_coupon_vip)
        couponCount = mView.findViewById(ViewIds.id_tv_coupon_count)

        // 說明
        val explainView = mView.findViewById<View>(ViewIds.id_inc_coupon_detail_item_explain)
        // Every include reuses the same title and content ids, so each lookup must start from its
        // include root; searching mView would return the first include's views every time.
        val explainTitle = explainView.findViewById<TextView>(
            ViewIds.id_tv_coupon_item_description_title
        )
        explainContent = explainView.findViewById(ViewIds.id_tv_coupon_item_description_content)
        familyDesc = explainView.findViewById(ViewIds.id_tv_coupon_item_description_family)

        // 使用期限
        val myRangeView = mView.findViewById<View>(ViewIds.id_inc_coupon_detail_item_expire)
        val useRangeTitle =
            myRangeView.findViewById<TextView>(ViewIds.id_tv_coupon_item_description_title)
        useRangeContent =
            myRangeView.findViewById(ViewIds.id_tv_coupon_item_description_content)

        // 使用門市
        val usedShopView = mView.findViewById<View>(ViewIds.id_inc_coupon_detail_item_branch_store)
        val useShopTitle =
            usedShopView.findViewById<TextView>(ViewIds.id_tv_coupon_item_description_title)
        useShopContent = usedShopView.findViewById(ViewIds.id_tv_coupon_item_description_content)

        // 備註
        commentView = mView.findViewById(ViewIds.id_inc_coupon_detail_item_comment)
        val commentTitle =
            commentView.findViewById<TextView>(ViewIds.id_tv_coupon_item_description_title)
        commentContent =
            commentView.findViewById(ViewIds.id_tv_coupon_item_description_content)

        // 注意事項
        val attentionView = mView.findViewById<View>(ViewIds.id_inc_coupon_detail_item_attention)
        // The attention section has no field because its title and content are fixed strings set
        // below.
        val attentionTitle =
            attentionView.findViewById<TextView>(ViewIds.id_tv_coupon_item_description_title)
        val attentionContent =
            attentionView.findViewById<TextView>(ViewIds.id_tv_coupon_item_description_content)

        takeButton = mView.findViewById(ViewIds.coupon_detail_status_btn)

        explainTitle.text = getString(StringIds.coupon_explain)
        useRangeTitle.text = getString(StringIds.coupon_expire)
        useShopTitle.text = getString(StringIds.coupon_branch_store)
        commentTitle.text = getString(StringIds.coupon_comment)
        attentionTitle.text = getString(StringIds.coupon_warning)
        attentionContent.text = getString(StringIds.coupon_warning_content)
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ties presenter cleanup to the view's end, not the fragment's; onCreateView and onResume
        // do not rebuild the presenter.
        presenter.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from login or from the use-status page reloads the
        // detail.
        presenter.loadCouponDetail()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super; onCreate reads it back first and prefers it over the argument.
        outState.putBoolean("com.torlanix.coupon.istakedirect", presenter.isPendingTakeCheck)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        sendScreenName(getString(StringIds.ga_screen_name_coupon_detail))
    }

    override fun showUsedCoupon(item: PhpCouponItem) {
        takeButton.bindCouponButton(item, object : View.OnClickListener {
            override fun onClick(v: View) {
                // Passing true makes openUsingCoupon use the loaded item's user_coupon_id.
                openUsingCoupon(this@CouponDetailFragment, true)
            }
        })
    }

    override fun showTakenOverDialog() {
        // looked up but not shown
        attachedActivity.getString(R.string.dialog_error_title)
        val title = attachedActivity.getString(StringIds.coupon_taked_over_dialog_title)
        // The positive button closes this page through onBackPressed; the message is null, so the
        // dialog carries only the title.
        val listener = DialogInterface.OnClickListener { di, i ->
            attachedActivity.onBackPressed()
        }
        val fragmentManager = attachedActivity.supportFragmentManager
        val dialog = ConfirmDialogFragment()
        dialog.positiveListener = listener
        val args = Bundle()
        args.putString("title", title)
        args.putString("message", null)
        dialog.arguments = args
        dialog.show(fragmentManager, "com.torlanix.dialog.errorDialog")
    }

    companion object {
        fun openUsingCoupon(fragment: CouponDetailFragment, isShowDetail: Boolean) {
            // Stays 0L when isShowDetail is true but no item, coupon or user_coupon_id is loaded.
            var couponId = 0L

            // For example, isShowDetail true with user_coupon_id 55 sends 55, while false sends
            // presenter.couponId from the arguments.
            if (isShowDetail) {
                val item = fragment.presenter.currentItem

                if (item != null) {
                    couponId = item.coupon?.user_coupon_id ?: 0L
                }
            } else {
                couponId = fragment.presenter.couponId
            }

            val newFragment: Fragment = CouponUseStatusFragment()
            val args = Bundle()
            args.putLong("com.torlanix.coupon.using.coupon.id", couponId)
            args.putBoolean("com.torlanix.coupon.using.is.already.used", isShowDetail)
            args.putString("com.torlanix.coupon.using.coupon.type", "store")
            newFragment.arguments = args

            // AddStack puts the use-status page on the back stack, tagged with this fragment's
            // simple class name, inside content_frame.
            val fs = FragmentSwitcher().apply {
                mode = FragmentSwitcher.Mode.AddStack
                this.fragment = newFragment
                tag = CouponDetailFragment::class.java.simpleName
                containerId = ViewIds.content_frame
            }
            fs.switchTo(fragment.activity)
        }
    }
}
