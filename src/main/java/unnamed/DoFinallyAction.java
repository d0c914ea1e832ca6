/*
 * RxJava finally action that hides a presenter's loading indicator when a stream completes, fails
 * or is cancelled. Modes 0, 1 and 2 call hideProgress on a VerifyPresenter's view, and mode 3
 * calls hideLoading on a FacebookRegisterPresenter's view.
 */
package unnamed;

import app.core.module.login.facebook.FacebookRegisterPresenter;
import app.login2.VerifyPresenter;

import io.reactivex.functions.Action;

public final class DoFinallyAction implements Action {
    public final int mode;
    /**
     * Typed as Object so that one class serves both presenter types; the mode must match the
     * presenter's real class or the cast throws.
     */
    public final Object presenter;

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ((VerifyPresenter) this.presenter).view.hideProgress();
            } else if (i == 2) {
                ((VerifyPresenter) this.presenter).view.hideProgress();
            } else if (i == 3) {
                ((FacebookRegisterPresenter) this.presenter).view.hideLoading();
            } else {
                // Modes other than 0 to 3 throw a NullPointerException here.
                throw null;
            }
        } else {
            ((VerifyPresenter) this.presenter).view.hideProgress();
        }
    }

    public DoFinallyAction(int mode, Object presenter) {
        this.mode = mode;
        this.presenter = presenter;
    }
}
