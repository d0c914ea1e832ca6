package purchase

import com.google.gson.annotations.SerializedName

/** A purchase as the pay page's tracking event describes it. */
data class PurchaseData(
    @SerializedName("OrderId") val orderId: String? = null,
    @SerializedName("Currency") val currency: String? = null,
    @SerializedName("Total") val total: Double? = null,
)
