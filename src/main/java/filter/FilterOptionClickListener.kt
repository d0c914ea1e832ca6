package filter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.productfilter.ProductFilterViewModel

/** A tap on a filter option of the panel in [view]: chooses it or takes it back. */
class FilterOptionClickListener(private val view: View, private val fragment: Fragment) : (String) -> Unit {
    override fun invoke(optionId: String) {
        ViewModelProvider(fragment)[ProductFilterViewModel::class.java].toggle(optionId)
    }
}
