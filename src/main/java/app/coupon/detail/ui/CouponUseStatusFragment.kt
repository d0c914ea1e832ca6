/*
 * On view creation, reads the coupon id and the already-used flag, then either loads the use
 * record (already used) or uses the coupon. The answer goes to exactly one of showError,
 * showEmpty, showNotUsed, showUsageStatusWithFlag or showUseCoupon. The subscription is held in
 * disposables and cleared in onDestroyView. showUsageStatus fills the serial numbers and the use
 * time for both used branches.
 */
package app.coupon.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.resources.CouponFilter
import app.base.BaseFragment
import app.util.date.DateRangeUtils
import com.torlanix.R
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable
import util.StringUtils

/**
 * The use page of a shop coupon, opened from its detail: it uses the coupon (or, for one already
 * used, loads its record) and shows the serial number and the time it was used, for the staff.
 */
class CouponUseStatusFragment : BaseFragment(), CouponUseStatusView {
    private lateinit var progressBar: ProgressBar
    private lateinit var statusView: TextView
    private lateinit var serialView: TextView
    private lateinit var timeView: TextView
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.coupon_use_status_fragment, container, false)
        progressBar = view.findViewById(R.id.coupon_use_progressbar)
        statusView = view.findViewById(R.id.coupon_use_status)
        serialView = view.findViewById(R.id.coupon_use_serial)
        timeView = view.findViewById(R.id.coupon_use_time)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.coupon_detail_title)
        // With no arguments the id is 0 and alreadyUsed is false, so useCoupon(0) is requested.
        val couponId = arguments?.getLong("com.torlanix.coupon.using.coupon.id") ?: 0L
        val alreadyUsed = arguments?.getBoolean("com.torlanix.coupon.using.is.already.used") ?: false
        val request = if (alreadyUsed) TorlaNixApiClient.getCouponUseStatus(couponId) else TorlaNixApiClient.useCoupon(couponId)
        disposables.add(request.subscribeWith(StringUtils.createDefaultSubscriber { status: PhpCouponTakeResponse ->
            hideLoading()
            val data = status.data
            // Branches are tried in order: a status other than "success" shows the error whatever
            // the data, then null data shows empty, then an unused coupon shows not used. For
            // example, a "success" answer with used data and alreadyUsed true shows the family or
            // used text plus serials and time.
            when {
                "success" != status.status -> showError()
                data == null -> showEmpty()
                !data.isUsed -> showNotUsed()
                alreadyUsed -> showUsageStatusWithFlag(status, CouponFilter.isFamilyCoupon(data.kind))
                else -> showUseCoupon(status)
            }
        }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // CompositeDisposable.clear disposes the request, so its answer no longer updates views
        // that are gone.
        disposables.clear()
    }

    /**
     * Called first in the answer callback, before any branch runs.
     */
    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showEmpty() {
        statusView.setText(R.string.coupon_use_status_empty)
    }

    override fun showError() {
        statusView.setText(R.string.coupon_use_status_error)
    }

    override fun showUsageStatus(item: PhpCouponTakeResponse) {
        val data = item.data ?: return
        // Serials are taken in the order coupon serial, then the three numbered ones; empty ones
        // are dropped and the rest joined by newlines, so "A1", "", "B2", "" shows as two lines,
        // A1 and B2.
        serialView.text = listOf(data.couponSerialNumber, data.serialNumber1, data.serialNumber2, data.serialNumber3)
            .filter { it.isNotEmpty() }.joinToString("\n")
        // The use time is formatted with the date_format_yyyy_mm_dd_hh_mm pattern and put into
        // coupon_use_status_time.
        timeView.text = getString(R.string.coupon_use_status_time,
            DateRangeUtils.format(data.useDateTime.getTimeLong(), getString(R.string.date_format_yyyy_mm_dd_hh_mm)))
    }

    override fun showUsageStatusWithFlag(item: PhpCouponTakeResponse, isFamilyCoupon: Boolean) {
        // The status text is set before showUsageStatus, so it still shows when the data is null
        // and the serial and time rows stay unchanged.
        statusView.setText(if (isFamilyCoupon) R.string.coupon_use_status_family else R.string.btn_coupon_used)
        showUsageStatus(item)
    }

    override fun showUseCoupon(item: PhpCouponTakeResponse) {
        statusView.setText(R.string.coupon_use_status_done)
        showUsageStatus(item)
    }

    override fun showNotUsed() {
        statusView.setText(R.string.coupon_use_status_not_used)
    }
}
