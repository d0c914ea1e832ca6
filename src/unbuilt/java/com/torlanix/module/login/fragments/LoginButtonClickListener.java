/*
 * Handles a click on the third-party login button. It marks the request start, sets the login type
 * on the shared view model, and reads the account and password. It then asks the API for the
 * member register status and passes the result to RegisterStatusSubscriber. The subscription is
 * added to the fragment's disposables.
 */
package com.torlanix.module.login.fragments;

import android.view.View;

import com.torlanix.retrofit.TorlaNixApiClient;

import jc.LoginViewModel;

import o2.LoginType;

import uc.ThirdPartyLoginHandler;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final LoginViewModel loginViewModel;
    public final LoginThirdPartyFragment fragment;

    public LoginButtonClickListener(LoginThirdPartyFragment fragment, LoginViewModel loginViewModel) {
        this.fragment = fragment;
        this.loginViewModel = loginViewModel;
    }

    @Override
    public void onClick(View v) {
        AbstractLoginFragment.getTrackerHelper().onRequestStart();
        loginViewModel.setLoginType(LoginType.ThirdParty);

        String account = fragment.accountInput.getText();
        String pwd = fragment.passwordInput.getText();
        // Sent as -1 when no third-party login handler is present.
        int memberStatus = -1;

        ThirdPartyLoginHandler handler = AbstractLoginFragment.getEventTracker().loginHandler;
        if (handler != null) {
            memberStatus = handler.getMemberStatus();
        }

        // The subscriber gets this listener so it can reach the fragment when the response
        // arrives.
        fragment.addDisposable(
                TorlaNixApiClient.getThirdpartyMemberRegisterStatus(account, pwd, memberStatus)
                        .subscribeWith(new RegisterStatusSubscriber(this)));
    }
}
