package com.torlanix.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/**
 * State of a product page shared by its activity and screens: the applicable activity the user
 * picked, and the recommended products with whether to show them.
 */
class ProductPageViewModel : ViewModel() {

    class RecommendConfig {
        val showRecommendProduct = MutableLiveData<Boolean>(false)
    }

    class RecommendState {
        val config = RecommendConfig()
        val products = MutableLiveData<List<SalePageShort>>(emptyList())
    }

    val productActivityClickEvent = MutableLiveData<ProductApplicableActivityDetailModel>()

    val recommendState = RecommendState()

    fun getRecommendWrapper(): List<SalePageShort> = recommendState.products.value ?: emptyList()
}
