/*
 * Receives the register-status response started by LoginButtonClickListener and acts on its return
 * code. API3201 runs the third-party login, API3202 routes to phone verification with the returned
 * token, API3203 shows an account or password error dialog, and API3209 shows the server's
 * message. Any other code only ends the request tracking.
 */
package com.torlanix.module.login.fragments;

import a2.StringRes2;

import android.content.Context;

import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.nineyirouter.RouteLookup;
import com.torlanix.nineyirouter.RouteMeta;

import id.DialogUtils;

import jc.StringResources;

import jh.RoutePaths;

import nc.AuthAction;

import p2.LoginParamsBuilder;

import rh.PhoneVerifyExtras;

import uc.ThirdPartyLoginExecutor;

import y3.SimpleSubscriber;

public final class RegisterStatusSubscriber extends SimpleSubscriber<LoginThirdPartyReturnCode> {
    public final LoginButtonClickListener listener;

    public RegisterStatusSubscriber(LoginButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(LoginThirdPartyReturnCode data) {
        // Ends tracking before the branches, so every response closes the request, including
        // unmatched codes.
        AbstractLoginFragment.getTrackerHelper().onRequestEnd();

        if ("API3201".equals(data.getReturnCode())) {
            LoginParamsBuilder params = new LoginParamsBuilder(listener.fragment.requireContext()).prepare();

            ThirdPartyLoginExecutor loginExecutor = new ThirdPartyLoginExecutor(
                    listener.fragment.getActivity(),
                    listener.fragment.loginType,
                    listener.fragment.disposables);

            // Uses the login type captured in onAttach and the device id captured at construction.
            loginExecutor.execute(params, AuthAction.ThirdPartyLogin, listener.fragment.deviceId);
        } else if ("API3202".equals(data.getReturnCode())) {
            // The token from the response goes to the phone verification screen as an extra.
            String token = data.getData().getToken();

            RouteMeta phoneVerifyRoute = RouteLookup.RouteLookupHelper.build(RoutePaths.routingLoginThirdPartyPhoneVerifyFragment);
            phoneVerifyRoute.configureExtras(new PhoneVerifyExtras(token));
            // Login route settings are applied before navigation starts.
            AbstractLoginFragment.applyLoginRoute(phoneVerifyRoute);
            phoneVerifyRoute.navigate(listener.fragment.requireActivity(), null);

        } else if ("API3203".equals(data.getReturnCode())) {
            Context activity = listener.fragment.getActivity();
            // Error dialog with OK and Cancel buttons and an empty title.
            DialogUtils.showDialog(
                    activity,
                    new DefaultList(),
                    null,
                    "",
                    listener.fragment.getString(StringResources.login_thirdparty_account_password_err),
                    activity.getString(StringRes2.ok),
                    activity.getString(StringRes2.cancel));
        } else if ("API3209".equals(data.getReturnCode())) {
            // Shows the server's own message text in an alert.
            DialogUtils.showAlert(listener.fragment.getActivity(), data.getMessage(), new DismissListener());
        }
    }
}
