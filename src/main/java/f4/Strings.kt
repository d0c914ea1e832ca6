package f4

import util.StringUtils

/** The text in lower case, as settings values are compared. */
fun String.normalize(): String = StringUtils.normalize(this)
