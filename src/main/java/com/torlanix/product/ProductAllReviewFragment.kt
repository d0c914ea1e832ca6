/*
 * Shows the full review list in the web-view fragment, taking its title from a string resource and
 * displaying it through showMessage on creation.
 */
package com.torlanix.product

import android.os.Bundle
import com.torlanix.R
import com.torlanix.web.WebViewWithControlsFragment

class ProductAllReviewFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customTitle = requireContext().getString(R.string.product_salepage_review_all_review_list_title)
        showMessage(customTitle!!)
    }
}
