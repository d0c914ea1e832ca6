/*
 * Base class for login screens. It records the host activity on attach, returns the login state
 * and event singletons, and reports a stop to login analytics each time a screen stops.
 * showFragment swaps the visible login content through LoginEventManager rather than through a
 * local fragment transaction.
 */
package app.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.login.state.LoginAnalytics;
import loginstate.LoginStateManager;
import app.login.state.LoginEventManager;
import app.rx.DisposableHolder;
import app.ui.fragment.BaseFragment2;

public class LoginBaseFragment extends BaseFragment2 {
	public FragmentActivity hostActivity;
	/**
	 * This fragment's own holder for subscriptions.
	 */
	public final DisposableHolder compositeDisposableHelper = new DisposableHolder();

	/** The host activity; a screen may set it before it attaches. */
	public FragmentActivity getActivityNonNull() {
		return hostActivity;
	}

	public void setActivityNonNull(FragmentActivity activity) {
		hostActivity = activity;
	}

	/** Shows (start) and hides (stop) the login screen's progress. */
	public LoginStateManager getTrackerHelper() {
		return LoginStateManager.getInstance();
	}

	public void showFragment(Fragment fragment) {
		LoginEventManager.getInstance().replaceContentFragment(fragment, null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a FragmentActivity; any other Activity throws
		// ClassCastException here.
		hostActivity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The login screen's toolbar shows the back arrow (LoginMainActivity).

	}

	@Override
	public void onStop() {
		super.onStop();
		// Runs after super.onStop on each stop, including when the screen is only hidden.
		LoginAnalytics.getInstance().markStop();
	}

}
