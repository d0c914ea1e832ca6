package storedetail

import android.view.View
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment

/** The store address's click ([type] 2): shows the store in a map app. */
class StoreAddressClickListener(private val fragment: O2OStoreDetailFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val shop = fragment.location ?: return
        val intent = CustomMapFragment.createNavigationIntent(shop)
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
            fragment.startActivity(intent)
        }
    }
}
