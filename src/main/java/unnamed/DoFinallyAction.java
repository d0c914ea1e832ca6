package unnamed;

import app.login2.VerifyPresenter;

import io.reactivex.functions.Action;

/**
 * Runs as a doFinally action; every known mode hides the presenter's progress view, so the spinner
 * is cleared on success, error or cancel alike.
 */
public final class DoFinallyAction implements Action {
    public final int mode;
    public final Object presenter;

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ((VerifyPresenter) this.presenter).view.hideProgress();
            } else if (i == 2) {
                ((VerifyPresenter) this.presenter).view.hideProgress();
            } else {
                // Modes other than 0, 1 and 2 throw a NullPointerException here.
                throw null;
            }
        } else {
            ((VerifyPresenter) this.presenter).view.hideProgress();
        }
    }

    public DoFinallyAction(int i, Object obj) {
        this.mode = i;
        this.presenter = obj;
    }
}
