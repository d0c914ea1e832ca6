package th

import java.util.regex.Matcher

/** Named groups of a URL pattern's match. */
object MatcherGroups {
    /** The value of group [name] in the first match, or null when nothing matches or the group is empty. */
    @JvmStatic
    fun groupOrNull(matcher: Matcher, name: String): String? {
        matcher.reset()
        return if (matcher.find()) matcher.group(name) else null
    }
}
