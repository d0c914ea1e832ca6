package cms.attribute.board

import cms.attribute.common.TitleResponse
import com.google.gson.annotations.SerializedName

/**
 * Settings of a staff board module: its title and the text of its footer link.
 */
class BoardAttributesResponse {
    @SerializedName("title")
    val title: TitleResponse? = null

    @SerializedName("footerText")
    val footerText: String? = null
}
