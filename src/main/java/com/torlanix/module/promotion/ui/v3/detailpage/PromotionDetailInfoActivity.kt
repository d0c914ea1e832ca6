/*
 * Hosts the promotion detail page. onCreate sets up the toolbar, reads an optional detail parcel
 * from a nested bundle and a promotion id from the top-level extras, and registers two observers:
 * one swaps the matching fragment into the content frame whenever detailState changes, and one
 * toggles the progress bar from loadingState. When the parcel is present, it is posted straight
 * into detailStateSource. Otherwise viewModel.launch is called with the promotion id.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import be.DetailViewModel
import be.PromotionDetailState

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

import com.torlanix.R

import viewbinder.bindActivityView

import f5.CloseNavigationClickListener


import zd.DetailPageType

class PromotionDetailInfoActivity : NyBaseDrawerActivity() {

    private val toolbarLazy = bindActivityView<Toolbar>(R.id.toolbar)


    /**
     * The viewModels delegate scopes this model to the activity, so it outlives configuration
     * changes.
     */
    private val viewModel: DetailViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.promotion_engine_detail_info_activity_layout)
        setSupportActionBar(toolbarLazy.value)
        setActionBarTitle(resources.getString(R.string.strings_promote_promote_activity_infp))
        setCloseNavigation(CloseNavigationClickListener(this, 3))

        // When there are no extras, an empty bundle makes the wrapper null and the promotion id
        // default to 0.
        val bundle = intent.extras ?: Bundle()
        // The detail parcel sits inside a wrapper bundle, but the promotion id is read from the
        // outer extras.
        val wrapper = bundle.getBundle(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.RealArgument"
        )
        val detailData: PromotionEngineDetailData? =
            wrapper?.getParcelable("com.torlanix.promoteinfo.activity.data")

        val promotionId: Int =
            bundle.getInt(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId"
            )

        val viewModel: DetailViewModel = viewModel
        // The state is destructured into page type and data, and this detailData shadows the one
        // read from the intent.
        viewModel.detailState.observe(this) { (pageType, detailData) ->
            val fragment: Fragment = when (pageType) {
                // Both handled page types receive the data under the key DiscountInfoFragment
                // reads, and any other type gets an empty Fragment.
                DetailPageType.Discount -> {
                    val fragmentDiscount = DiscountInfoFragment()
                    val bundle = Bundle().apply {
                        putParcelable(
                            "com.torlanix.module.promotion.ui.v3.detail.discount",
                            detailData
                        )
                    }
                    fragmentDiscount.apply { arguments = bundle }
                }
                DetailPageType.RewardPoint -> {
                    val fragmentRewardPoint = RewardPointFragment()
                    val bundle = Bundle().apply {
                        putParcelable(
                            "com.torlanix.module.promotion.ui.v3.detail.discount",
                            detailData
                        )
                    }
                    fragmentRewardPoint.apply { arguments = bundle }
                }
                else -> Fragment()
            }
            // Each new state replaces the previous fragment. commitAllowingStateLoss avoids an
            // exception after state is saved, but a transaction made then may not be restored.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment).commitAllowingStateLoss()
        }

        viewModel.loadingState.observe(this) { isLoading ->
            findViewById<ProgressBar>(R.id.promotion_detail_progressbar).apply {
                visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }

        // Both observers are registered before either branch runs.
        if (detailData != null) {
            val pageType =
                DetailPageType.from(detailData.promotionEngineType)
            // postValue delivers the state on the main thread later, not inside this call.
            viewModel.detailStateSource.postValue(PromotionDetailState(pageType, detailData))
        } else {
            viewModel.launch(
                isPullToRefresh = true,
                parentJob = null,
                promotionId = promotionId
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
