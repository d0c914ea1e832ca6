package couponfilter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.cytero.v2.CouponType

/** The coupon type filter of the coupon screen: open for one tab, it hands the chosen type to that tab. */
class FilterViewModel : ViewModel() {
    val shown = mutableStateOf(false)
    private var onPick: ((CouponType) -> Unit)? = null

    fun open(onPick: (CouponType) -> Unit) {
        this.onPick = onPick
        shown.value = true
    }

    fun pick(type: CouponType?) {
        shown.value = false
        type?.let { onPick?.invoke(it) }
    }
}
