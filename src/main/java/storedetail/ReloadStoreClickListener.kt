package storedetail

import android.content.DialogInterface
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment

/** The store detail's load error dialog, "try again" ([type] 1): loads the store again. */
class ReloadStoreClickListener(private val fragment: O2OStoreDetailFragment, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.loadDetailFromRemote(fragment.shopDetailId)
    }
}
