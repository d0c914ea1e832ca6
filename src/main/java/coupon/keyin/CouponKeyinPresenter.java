/*
 * Actions the key-in view asks of its presenter: submit a code and check login.
 */
package coupon.keyin;

public interface CouponKeyinPresenter {
    void submitCode(String code);

    boolean isLoggedIn();
}
