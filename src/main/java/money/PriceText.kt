package money

/** Prices in text. */
class PriceText {

    class Parser {

        /** Replaces a matched "currency amount" (groups 1 and 2) with the amount alone. */
        class AmountTransform private constructor() : (MatchResult) -> CharSequence {

            override fun invoke(match: MatchResult): CharSequence = match.groupValues[2].trim()

            companion object {
                @JvmField
                val INSTANCE = AmountTransform()
            }
        }
    }
}
