/*
 * Pairs a CyteRoDetail with the localized cytero tag text, which it reads through the app-wide
 * ShopApp context, so that context must be ready before any call.
 */
package app.cytero

import app.core.ShopApp
import app.core.StringResources
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

object CyteRoDetailToModelMapper : (CyteRoDetail) -> ProductApplicableActivityDetailModel {
    override fun invoke(data: CyteRoDetail): ProductApplicableActivityDetailModel =
        ProductApplicableActivityDetailModel(
            data,
            ShopApp.context.getString(StringResources.custom_view_tag_cytero)
        )
}
