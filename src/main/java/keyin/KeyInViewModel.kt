/*
 * Keys a coupon code in for the member through the coupon service on the view model's scope; the
 * answer's message becomes observable state, and the caller's callback runs on one return code
 * only.
 */
package keyin

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.MemberPreferences
import com.torlanix.retrofit.apiservice.CyteRoServiceKt
import kotlinx.coroutines.launch
import util.StringUtils

/** Takes a coupon by the code that the member keys in; [message] tells how the take went. */
class KeyInViewModel(private val service: CyteRoServiceKt, private val shopId: Int) : ViewModel() {
    val message = mutableStateOf<String?>(null)

    fun keyIn(code: String, onTaken: () -> Unit) {
        viewModelScope.launch {
            try {
                val answer = service.setMemberCyteRoByCodeWithType(shopId, code.trim(), MemberPreferences().guid, "", 2).body()
                message.value = answer?.message
                if (answer?.returnCode == "API0001") onTaken()
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the view model stops the call instead
                // of reporting it as an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                StringUtils.handleError(e)
            }
        }
    }
}
