/*
 * Fetches the country profile list for the shop id fixed at construction and returns the API
 * client's Flowable unchanged.
 */
package app.login.country

import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

class CountryProfileRepository(private val shopId: Int) {

    fun getCountryProfileList(): Flowable<GetCountryProfileListResponse> {
        return TorlaNixApiClient.getCountryProfileList(shopId)
    }
}
