/*
 * Holds the view, the request data, a disposable holder, and the after-login helper, which the
 * fragment sets after construction.
 */
package app.login.forcereset

import login.dialogs.AfterLoginHelper
import app.rx.DisposableHolder

class ForceResetPresenter(val view: ForceResetPasswordFragment, val repo: ForceResetInput) {

    var input: AfterLoginHelper? = null
    val disposables = DisposableHolder()
    val cellPhone: String
    val countryCode: String

    init {
        this.cellPhone = repo.cellPhone
        this.countryCode = repo.countryCode
    }
}
