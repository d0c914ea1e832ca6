package promotionitem

/** Which promotion page a list row opens. */
enum class PromotionPageType {
    V1,
    V3,
    V3DetailInfoPage
}

/** One row of a promotion list. */
data class PromotionListItem(
    val id: Int,
    val imgUrl: String,
    val bottomText: String,
    val imgList: List<String>,
    val name: String,
    val tagList: List<String>,
    val dateText: String,
    val linkTo: PromotionPageType,
)
