package app.shoppingcart.callback

import com.torlanix.data.model.apiresponse.ReturnCode

/** The answer of a cart request: its return code, or a failure to get one. */
interface ApiCallback {
    fun onFailure()

    fun onReturnCode(returnCode: ReturnCode)
}
