/*
 * Drives the coupon detail screen by loading the coupon through the repository and choosing which
 * badges and which take or use button the view shows. It takes the coupon when asked, or once
 * after loading when the pending-take flag is set. A successful take updates the item's take
 * status in place. Sharing shortens the link off the main thread, then builds and launches the
 * share on the main thread. Rx subscriptions share one composite and share coroutines share one
 * job, so clear stops both when the screen goes away.
 */
package app.coupon.detail.ui

import android.content.Context
import com.torlanix.R
import app.core.ShopApp
import app.resources.CouponFilter
import android.app.Activity
import app.share.url.ShareContentBuilder
import app.shop.base.share.ShareRequest
import app.shop.base.share.UtmParams
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.StringUtils
import util.StringUtils.createDefaultSubscriber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 優惠券詳情頁 Presenter 實作
 *
 * 負責業務邏輯：載入 API、領取優惠券、分享
 */
class ShopCouponDetailPresenter(
    private val view: CouponDetailView,
    private val repo: CouponDetailRepository,
    private val couponId: Long,
    private var pendingTakeCheck: Boolean = false,
) : CouponDetailPresenter {

    /**
     * Holds every Rx subscription from loading and taking so clear can drop them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Parent job for share coroutines; cancelling it in clear stops a share still in progress.
     */
    private val scope by lazy { Job() }
    /**
     * Set by each successful load to the first feed item; null until then.
     */
    private var currentItem: PhpCouponItem? = null

    override fun loadCouponDetail() {
        view.showProgress()
        val disposable = repo.getCouponDetail(couponId)
                .doOnError { view.hideProgress() }
                .subscribeWith(
                        createDefaultSubscriber { couponList: PhpCouponList ->
                            view.hideProgress()
                            // An empty feed falls to the else branch, which shows the taken-over
                            // dialog.
                            if (couponList.feed.size > 0) {
                                val item = couponList.feed[0]
                                currentItem = item

                                if (item.coupon != null && isPrivateKind(item.coupon.kind.normalize())) {
                                    view.showVipBadge()
                                }

                                if (item.coupon?.type_id == 0) {
                                    view.hideCouponCount()
                                }

                                // A missing origin type becomes an empty string, which matches
                                // neither family value, so no family description is shown.
                                val originType = item.coupon?.serial_number_origin_type ?: ""
                                if (originType.normalize() == "familyfamiport") {
                                    view.showFamilyDesc()
                                } else if (originType.normalize() == "familycoupon") {
                                    view.showFamilyDesc()
                                }

                                view.showCouponContent(item)
                                view.showCouponInfo(item)

                                // Branches are tried in order, so a private kind not yet used gets
                                // the use confirmation even when logged out; for example, kind vip
                                // with usage status null lands here before any login check.
                                when {
                                    (item.coupon != null && isPrivateKind(item.coupon.kind.normalize()))
                                            && (item.coupon?.user_usage_status != true) -> {
                                        view.showUseConfirm(item)
                                    }
                                    isLoggedIn()
                                            && (item.coupon?.user_take_status == true)
                                            && (item.coupon?.user_usage_status == true) -> {
                                        view.showUsedCoupon(item)
                                    }
                                    isLoggedIn()
                                            && (item.coupon?.user_take_status == true) -> {
                                        view.showUseConfirm(item)
                                    }
                                    // A type_id of 1 means coupon is non-null, so no null check is
                                    // needed below; when count_limit does not exceed usage_limit,
                                    // e.g. 100 and 100, the take button is reset.
                                    item.coupon?.type_id == 1 -> {
                                        val coupon = item.coupon
                                        if (coupon.count_limit <= coupon.usage_limit) {
                                            view.resetTakeButton()
                                        } else {
                                            showTakeButtonForKind(item)
                                        }
                                    }
                                    else -> {
                                        showTakeButtonForKind(item)
                                    }
                                }

                                // 已登入且待領取旗標開啟時自動領取
                                if (isLoggedIn() && pendingTakeCheck) {
                                    // The flag is cleared before the status check, so each time it
                                    // is set the automatic take is tried at most once, even when
                                    // status is null.
                                    pendingTakeCheck = false
                                    val status = item.coupon?.user_take_status
                                    if (status != null && !status) {
                                        takeCoupon(item)
                                    }
                                }
                            } else {
                                view.showTakenOverDialog()
                            }
                        }
                )
        disposables.add(disposable)
    }

    /**
     * A first-download coupon gets the finished button when it was already picked on this device
     * or is not usable; every other case sets up the take button.
     */
    private fun showTakeButtonForKind(item: PhpCouponItem) {
        if ((item.coupon?.kind ?: "").normalize() == "appfirstdownload"
                && (repo.isFirstDownloadPicked() || !CouponFilter.isUsable(item))) {
            view.finishTakeButton()
        } else {
            view.setupTakeButton()
        }
    }

    private fun isPrivateKind(kind: String): Boolean =
        kind == "opencard" || kind == "birthday" || kind == "vip" || kind == "locationwizard"

    /**
     * The request uses the presenter's couponId, not the item's; the item is only updated and
     * passed to the view.
     */
    override fun takeCoupon(item: PhpCouponItem) {
        view.showProgress()
        val disposable = repo.takeCoupon(couponId)
                .subscribeWith(
                        createDefaultSubscriber { couponTakeStatus: PhpCouponTakeResponse ->
                            view.hideProgress()
                            if (couponTakeStatus != null) {
                                if ("success" == couponTakeStatus.status) {
                                    // Mutates the item in place, so the current item from loading
                                    // also shows as taken when it is the same object.
                                    item.coupon?.user_take_status = true
                                    view.onReceiveSuccess(item)
                                    if ((item.coupon?.kind ?: "").normalize() == "appfirstdownload") {
                                        repo.setFirstDownloadPicked(item)
                                    }
                                } else {
                                    // For a first-download coupon, return code APIC2001
                                    // (case-insensitive) also marks it picked and finishes the
                                    // button; any failure then shows the server message, or an
                                    // empty string.
                                    if ((item.coupon?.kind ?: "").normalize() == "appfirstdownload"
                                            && "APIC2001".equals(couponTakeStatus.returnCode, ignoreCase = true)) {
                                        repo.setFirstDownloadPicked(item)
                                        view.finishTakeButton()
                                    }
                                    view.showMessage(couponTakeStatus.message.orEmpty())
                                }
                            }
                        }
                )
        disposables.add(disposable)
    }

    /**
     * The couponId parameter shadows the presenter field and is used only in the campaign tag,
     * e.g. 123 gives the coupon detail string followed by [-123].
     */
    override fun triggerShare(context: Context, description: String, link: String, couponId: Int) {
        view.showProgressDialog()
        CoroutineScope(scope + Dispatchers.IO).launch {
            try {
                val utmParam = UtmParams(
                    context.getString(R.string.fa_utm_app_sharing),
                    context.getString(R.string.fa_utm_cpc),
                    context.getString(R.string.fa_coupon_detail) + "[-$couponId]", null, null
                )
                val request = ShareRequest(link, utmParam, null)
                // blockingFirst waits for the shortened URL, which is why this runs on the IO
                // dispatcher rather than the main thread.
                val shortenedUrl = StringUtils.share(request).blockingFirst()
                withContext(Dispatchers.Main) {
                    view.hideProgressDialog()
                    val builder = ShareContentBuilder()
                    builder.title = description
                    builder.url = shortenedUrl
                    builder.build().share(context as? Activity)
                }
            } catch (ignored: Exception) {
                withContext(Dispatchers.Main) { view.hideProgressDialog() }
            }
        }
    }

    override fun getCouponId(): Long = couponId

    override fun isLoggedIn(): Boolean = StringUtils.isLoggedIn()

    /**
     * Parses and re-formats with the same resource pattern; if parsing throws ParseException, the
     * input string is returned unchanged.
     */
    override fun formatDate(dateString: String): String {
        var result = dateString
        try {
            val sdf = SimpleDateFormat(
                ShopApp.getResources().getString(R.string.date_format_yyyy_mm_dd_1),
                Locale.getDefault()
            )
            result = SimpleDateFormat(
                ShopApp.getResources().getString(R.string.date_format_yyyy_mm_dd_1),
                Locale.getDefault()
            ).format(sdf.parse(dateString)!!)
        } catch (e: ParseException) {}
        return result
    }

    override fun getCurrentItem(): PhpCouponItem? = currentItem

    override fun setPendingTakeCheck(pending: Boolean) {
        pendingTakeCheck = pending
    }

    override fun isPendingTakeCheck(): Boolean = pendingTakeCheck

    override fun clear() {
        disposables.clear()
        scope.cancel()
    }
}

/**
 * Every kind and origin type comparison goes through this, so the literal values above are in the
 * form StringUtils.normalize returns.
 */
private fun String.normalize(): String = StringUtils.normalize(this)
