package app.core.remote.api

import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup
import app.theme.applySchedulers
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * Adds sale page SKUs to the shopping cart through the web API.
 */
object CartApi {

    /**
     * Adds qty of the SKU; optionalTypeDef and optionalTypeId name a way to pay beside money, such
     * as "PointsPay" and the points, or are "" and 0. The answer's code is API5101 when added.
     */
    @JvmStatic
    fun addToCart(shopId: Int, salePageId: Int, skuId: Int, qty: Int, optionalTypeDef: String, optionalTypeId: Int): Flowable<ReturnCode> =
        Flowable.fromCallable {
            val response = runBlocking {
                TorlaNixApiClientKt.webApiService.getAddToShoppingCart(
                    shopId, salePageId.toLong(), skuId.toLong(), qty, optionalTypeDef, optionalTypeId)
            }
            response.body() ?: throw HttpException(response)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** A page of the shop's pickup stores, from startIndex, at most maxCount of them. */
    @JvmStatic
    fun getLocationListForPickup(shopId: Int, startIndex: Int, maxCount: Int): Flowable<LocationListForPickup> =
        TorlaNixApiClient.instance.webApiService.getLocationListForPickup(shopId, startIndex, maxCount).applySchedulers()

    /** Changes a cart line's quantity; data is the line and its new quantity as JSON. API0001 when changed. */
    @JvmStatic
    fun updateQty(data: String): Flowable<ReturnCode> =
        TorlaNixApiClient.instance.webApiService.updateQty(data).applySchedulers()
}
