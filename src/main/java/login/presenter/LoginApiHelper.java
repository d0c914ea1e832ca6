package login.presenter;

/**
 * The shop the login screen's requests are made for.
 */
public class LoginApiHelper {
    public final int shopId;

    public LoginApiHelper(int shopId) {
        this.shopId = shopId;
    }
}
