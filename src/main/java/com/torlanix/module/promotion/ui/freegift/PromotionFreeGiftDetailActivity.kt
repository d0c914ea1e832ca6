package com.torlanix.module.promotion.ui.freegift

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.lib.rx.util.RxHelper
import app.resource.ViewId
import app.retail.status.BaseActivity
import app.theme.showMessageWithOk
import com.torlanix.R
import com.torlanix.data.model.promotion.FreeGiftSalePage
import com.torlanix.product.LargePicturePagerActivity
import com.torlanix.retrofit.TorlaNixApiClient
import viewbinder.bindActivityView

/**
 * A free gift's page, for the free gift detail scheme (a product page's gift row, a gift coupon, the
 * promotion engine's gifts): loads the gift's sale page by id and shows its pictures, title and short
 * description; an answer that is not a success shows its message and closes the page.
 */
class PromotionFreeGiftDetailActivity : BaseActivity() {

    private val toolbar by bindActivityView<Toolbar>(R.id.toolbar)
    private val progressBar by bindActivityView<ProgressBar>(ViewId.promote_freegift_detail_progressbar)
    private val titlePagerLayout by bindActivityView<View>(ViewId.promote_freegift_detail_title_viewpager_layout)
    private val pager by bindActivityView<ViewPager2>(ViewId.promote_freegift_detail_viewpager)
    private val indicator by bindActivityView<TextView>(ViewId.promote_freegift_detail_indicator)
    private val titleView by bindActivityView<TextView>(ViewId.promote_freegift_detail_title)
    private val descLayout by bindActivityView<LinearLayout>(ViewId.promote_freegift_detail_desc_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promote_freegift_detail)
        setSupportActionBar(toolbar)
        setActionBarTitle(getString(R.string.promotion_gift))
        setBackListener { finish() }

        val salePageId = intent.getIntExtra(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId", 0
        )
        addDisposable(
            RxHelper.prepare(TorlaNixApiClient.instance.webApiService.getIsGiftSalePage(salePageId))
                .subscribe({ show(it) }, { close(getString(R.string.alert_system_busy)) })
        )
    }

    private fun show(gift: FreeGiftSalePage) {
        progressBar.visibility = View.GONE
        val data = gift.Data
        if (gift.ReturnCode != "API0001" || data == null) {
            close(gift.Message ?: getString(R.string.alert_system_busy))
            return
        }
        titlePagerLayout.visibility = View.VISIBLE
        titleView.text = data.Title
        val images = ArrayList(data.ImageList.orEmpty())
        pager.adapter = LargePicturePagerActivity.PictureAdapter(images)
        // The indicator counts the pictures only when there is more than one to swipe through.
        indicator.visibility = if (images.size > 1) View.VISIBLE else View.GONE
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator.text = "${position + 1}/${images.size}"
            }
        })
        if (!data.ShortDescription.isNullOrEmpty()) {
            descLayout.addView(TextView(this).apply { text = data.ShortDescription })
        }
    }

    private fun close(message: String) {
        progressBar.visibility = View.GONE
        showMessageWithOk(this, message) { _, _ -> finish() }
    }
}
