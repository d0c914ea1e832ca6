package share

/** What a share link opens; [path] is its page on the shop's site. */
sealed class ShareTarget(val path: String) {
    class Category(val name: String?, val id: Int) : ShareTarget("/salepagecategory/$id")
}
