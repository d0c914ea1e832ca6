package text

/** Replaces every match of a regular expression in a text by what the transform makes of it. */
class PatternReplacer(pattern: String) {

    private val regex = Regex(pattern)

    fun replace(input: CharSequence, transform: (MatchResult) -> CharSequence): String = regex.replace(input, transform)
}
