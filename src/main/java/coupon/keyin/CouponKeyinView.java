/*
 * Callbacks the key-in presenter drives: warning panel visibility, the login prompt, and loading,
 * success, error and failure messages.
 */
package coupon.keyin;

import app.coupon.detail.PresenterView;

public interface CouponKeyinView extends PresenterView<CouponKeyinPresenter> {
    void setWarningVisible(boolean isVisible);

    void showLogin();

    void showSuccess();

    void showError(String message);

    void showLoading();

    void showFailure();
}
