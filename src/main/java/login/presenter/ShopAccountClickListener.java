/*
 * View click handler that logs the start of a shop-account login, then runs the presenter's member
 * login. That login either opens third-party login or checks a pending token.
 */
package login.presenter;

import com.torlanix.R;

import android.view.View;

import app.analytics2.GaEventTracker;


public class ShopAccountClickListener implements View.OnClickListener {
    public final LoginViewController view;

    public ShopAccountClickListener(LoginViewController loginViewController) {
        this.view = loginViewController;
    }

    @Override
    public void onClick(View view) {
        GaEventTracker.logLoginEvent(this.view.context.getString(R.string.fa_login_method_shop_account), this.view.context.getString(R.string.fa_login_status_start), null);
        ((LoginPresenterImpl) this.view.presenter).loginWithMember();
    }
}
