package brandpage

import androidx.compose.runtime.MutableState
import app.salepage.category.OrderType

/** The sort chooser of a list: whether it is open, the order chosen, and what choosing one does. */
class SortSheetState(
    val shown: MutableState<Boolean>,
    val order: MutableState<OrderType>,
    val onOrderChosen: (OrderType) -> Unit,
)
