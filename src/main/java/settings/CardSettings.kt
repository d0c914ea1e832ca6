package settings

/** How a list screen's product cards are drawn; the shop's configuration sets nothing beyond the defaults. */
class CardSettings
