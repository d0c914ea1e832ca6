/*
 * Pulls a number out of a string by taking the chosen group of the first regex match and parsing
 * it to Int or Long. No match, or a group that did not take part, gives null; non-numeric text
 * throws.
 */
package app.action.url

import java.util.regex.Pattern

class RegexExtractor {

  fun extractInt(pattern: String, group: Int, str: String): Int? {
    val compile = Pattern.compile(pattern)
    val matcher = compile.matcher(str)
    if (matcher.find()) {
      return matcher.group(group)?.let { it.toInt() }
    } else {
      return null
    }
  }

  fun extractLong(pattern: String, group: Int, str: String): Long? {
    val compile = Pattern.compile(pattern)
    val matcher = compile.matcher(str)
    if (matcher.find()) {
      return matcher.group(group)?.let { it.toLong() }
    }
    return null
  }
}
