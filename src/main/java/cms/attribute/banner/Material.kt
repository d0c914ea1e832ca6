package cms.attribute.banner

import cms.attribute.common.MobileImageInfoResponse
import com.google.gson.annotations.SerializedName

/**
 * One banner picture of a header module, as the CMS sends it.
 */
data class Material(
    @SerializedName("imagePath")
    val imagePath: String? = null,
    @SerializedName("itemIndex")
    val itemIndex: Int = 0,
    @SerializedName("naviTargetUrl")
    val naviTargetUrl: String? = null,
    @SerializedName("mobileImageInfo")
    val mobileImageInfo: MobileImageInfoResponse? = null,
)
