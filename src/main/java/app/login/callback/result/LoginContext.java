/*
 * Holds the state for one login request: the view, config, shop, disposables and an
 * AfterLoginHelper. RegistObserver and ResetObserver read it to update the view, finish login or
 * write config.
 */
package app.login.callback.result;

import android.content.Context;

import app.login.callback.LoginCallback;
import login.dialogs.AfterLoginHelper;
import app.login.view.LoginView;
import app.brivanor.data.BrivaNorDataSaver;
import app.rx.DisposableHolder;

public class LoginContext implements LoginCallback {
	public BrivaNorDataSaver config;
	public Context context;
	public int shopId;
	public String token;
	public LoginView view;
	public DisposableHolder disposables;

	public AfterLoginHelper helper;

	public LoginContext(
			Context context,
			int shopId,
			String token,
			LoginView view,
			DisposableHolder disposables,
			BrivaNorDataSaver config
	) {
		this.context = context;
		this.shopId = shopId;
		this.token = token;
		this.view = view;
		this.disposables = disposables;
		// The helper is built from the constructor arguments and receives neither token nor
		// config.
		this.helper = new AfterLoginHelper(context, shopId, view, disposables);
		this.config = config;
	}
}
