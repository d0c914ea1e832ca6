/*
 * Carries a promotion detail and a default step gift id between screens. toBundle writes them into
 * an Android Bundle and fromBundle rebuilds them. Both methods must use the same keys,
 * "promotionDetail" and "defaultStepGiftId", or a round trip loses the values.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader

import kotlin.jvm.JvmStatic

import routing.RouteArgs

class PromotionGiftCatalogArg(
    val promotionDetail: PromotionEngineDetailData?,
    val defaultStepGiftId: String,
) : RouteArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionGiftCatalogArg {
            // A null gift id from read becomes "", so the non-null field always holds a value,
            // while the promotion detail may stay null.
            return PromotionGiftCatalogArg(
                BundleArgumentReader.read(
                    bundle,
                    PromotionEngineDetailData::class.java,
                    "promotionDetail"
                ),
                BundleArgumentReader.read(
                    bundle,
                    String::class.java,
                    "defaultStepGiftId"
                ) ?: ""
            )
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleArgumentReader.put(
            PromotionEngineDetailData::class.java,
            bundle,
            promotionDetail,
            "promotionDetail"
        )
        BundleArgumentReader.put(
            String::class.java,
            bundle,
            defaultStepGiftId,
            "defaultStepGiftId"
        )
        return bundle
    }
}
