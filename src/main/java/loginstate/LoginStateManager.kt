package loginstate

import app.login.state.LoadingIndicator

/** The login screens' loading: start and stop show and hide the login screen's progress. */
class LoginStateManager private constructor() {
    fun start() = LoadingIndicator.getInstance().showProgress()

    fun stop() = LoadingIndicator.getInstance().hideProgress()

    companion object {
        private val instance = LoginStateManager()

        @JvmStatic
        fun getInstance(): LoginStateManager = instance
    }
}
