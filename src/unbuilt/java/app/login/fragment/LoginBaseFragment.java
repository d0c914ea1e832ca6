package app.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.StringResources;
import app.login.LoginActionBarHandle;
import app.login.LoginStateImpl;
import login.contract.ViewHandle;
import app.login.dialogs.LoginState;
import app.login.manager.LoginAnalytics;
import app.login.manager.LoginEventManager;
import app.login.manager.LoginViewHolder;
import app.page.fragment.BaseFragment2;

public class LoginBaseFragment extends BaseFragment2 {
	public FragmentActivity hostActivity;

	public void showFragment(Fragment fragment) {
		LoginEventManager.getInstance().switchFragment(fragment, null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		ViewHandle viewHandle = LoginViewHolder.getInstance().viewHandle;
		if (viewHandle != null)
			((LoginActionBarHandle)viewHandle).setIcon(StringResources.icon_common_back);

	}

	@Override
	public void onStop() {
		super.onStop();
		LoginState loginState = LoginAnalytics.getInstance().loginState;
		if (loginState != null) {
			((LoginStateImpl) loginState).stopTimeLogging();
		}
	}

}
