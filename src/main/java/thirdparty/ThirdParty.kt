package thirdparty

/**
 * Other apps that links open: links of these schemes, or web links to these domains, go to the app
 * with this package name (to its store page when it is not installed).
 */
enum class ThirdParty(val scheme: List<String>, val domain: List<String>, val packageName: String) {
    Line(listOf("line"), listOf("line.me"), "jp.naver.line.android"),
}
