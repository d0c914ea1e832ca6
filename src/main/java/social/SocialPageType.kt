package social

/** The shop's pages on social networks, by the names `ShopConfig.socialLinks` keeps them under. */
enum class SocialPageType { FacebookPage }
