/*
 * Opens the search screen by reading the shipping type from the launch arguments and handing it to
 * a new SearchFragment under a fixed bundle key, so the search UI can pass it along.
 */
package com.torlanix.search

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.search.history.SearchFragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.SearchPageActivityArgs

@StabilityInferred(parameters = 1)
class SearchPageActivity : NyBaseContentFragmentActivity() {
    public override fun createInitialFragment(): Fragment {
        // The `!!` throws a NullPointerException if the activity is started without extras, so
        // every launch must supply SearchPageActivityArgs.
        val shippingType = SearchPageActivityArgs.fromBundle(intent.extras!!).shippingType
        return SearchFragment().apply {
            arguments = Bundle().apply {
                // The same literal key is read back by SearchPageFragment and forwarded with each
                // search.
                putString("com.torlanix.search.SHIPPING_TYPE", shippingType)
            }
        }
    }
}
