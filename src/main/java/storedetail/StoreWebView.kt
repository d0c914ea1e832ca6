package storedetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment

/** A text section of the store detail, drawn from the store's HTML. */
class StoreWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /** Shows the store's introduction; the section shows only when [showWhenLoaded] and there is one. */
    fun loadUrlInLifecycle(fragment: O2OStoreDetailFragment, showWhenLoaded: Boolean) {
        val html = fragment.location?.introduction
        if (html.isNullOrBlank()) {
            visibility = View.GONE
            return
        }
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        visibility = if (showWhenLoaded) View.VISIBLE else View.GONE
    }
}
