package keyin

import androidx.activity.ComponentActivity

/** Joins the coupon screen's key-in field and filter to the screen: a taken code or an applied filter reloads it. */
class FilterBinder(
    val activity: ComponentActivity,
    private val keyInViewModel: KeyInViewModel,
    private val onFilterApply: () -> Unit,
    private val onRefreshData: () -> Unit,
) {
    fun keyIn(code: String) {
        keyInViewModel.keyIn(code) {
            onRefreshData()
            onFilterApply()
        }
    }

    fun applyFilter() = onFilterApply()
}
