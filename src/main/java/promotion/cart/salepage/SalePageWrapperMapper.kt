/*
 * Wraps each SalePageV2Info in a SalePageWrapper as an RxJava Function, so it can be used in a map
 * step.
 */
package promotion.cart.salepage

import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import io.reactivex.functions.Function

internal object SalePageWrapperMapper : Function<SalePageV2Info, SalePageWrapper> {
    override fun apply(salePageV2Info: SalePageV2Info): SalePageWrapper {
        return SalePageWrapper(
            salePageV2Info
        )
    }
}
