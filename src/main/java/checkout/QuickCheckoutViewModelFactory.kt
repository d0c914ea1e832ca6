package checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import router.ExtrasBuilder

class QuickCheckoutViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QuickCheckoutViewModel() as T
}

/** The home route's extras: back to the main screen already open (as the low-memory fallback does). */
val HomeExtras: ExtrasBuilder.() -> Unit = { set("clearJustTop", true) }
