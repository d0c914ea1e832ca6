package cms.attribute.banner

import com.google.gson.annotations.SerializedName

/**
 * The static banners of a header module.
 */
data class StaticBannerResponse(
    @SerializedName("materialList")
    val materialList: List<Material>? = null,
)
