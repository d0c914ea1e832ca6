/*
 * Login screen for a third-party shop account, with account and password fields, a login button
 * and a forgot-password link. The device id is captured at construction and the login type at
 * attach. RegisterStatusSubscriber reads both later to run the login. Scrolling the form hides the
 * keyboard.
 */
package com.torlanix.module.login.fragments;

import a2.StringRes2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.ui.LoginScrollView;

import d2.AnalyticsTracker;
import d2.DeviceIds;

import gq.LazyValue;

import id.DialogUtils;

import jc.IdResources;
import jc.LayoutResources;
import jc.LoginViewModel;
import jc.StringResources;

import oc.LoginSettings;
import oc.SettingsHolder;

import t9.AppLogger;

public class LoginThirdPartyFragment extends AbstractLoginFragment {

    /**
     * Fetched once per fragment instance and passed to the login executor on success.
     */
    public final String deviceId;
    public CustomInputTextLayout accountInput;
    public CustomInputTextLayout passwordInput;
    public Button loginButton;
    public int loginType;

    public LoginThirdPartyFragment() {
        // reads the tracker's shared value before the device id is fetched
        LazyValue lazyValue = AnalyticsTracker.lazyValue;
        deviceId = DeviceIds.getDeviceId();
    }

    @Override
    public void onAttach(Context context) {
        // Read before super.onAttach from the global settings instance, which must be a
        // LoginSettings.
        loginType = ((LoginSettings) SettingsHolder.instance).loginType;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.login_shopown_fragment, container, false);
        accountInput = view.findViewById(IdResources.login_ownshop_account);

        passwordInput = view.findViewById(IdResources.login_ownshop_password);
        // Masks the password and adds a toggle to show it.
        passwordInput.setPasswordType();
        passwordInput.enablePasswordToggle();
        loginButton = view.findViewById(IdResources.login_ownshop_loginbtn);

        LoginScrollView scrollView = view.findViewById(IdResources.login_ownshop_scrollview);
        // Any scroll hides the keyboard for both fields, using the activity field inherited from
        // the base class.
        scrollView.setOnScrollListener(new LoginScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                AppLogger.hideKeyboard(activity, accountInput);
                AppLogger.hideKeyboard(activity, passwordInput);
            }

        });

        // Activity-scoped, so the login type set by the click listener is shared with other login
        // screens.
        final LoginViewModel loginViewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);

        loginButton.setOnClickListener(new LoginButtonClickListener(this, loginViewModel));

        View loginForgetPassword = view.findViewById(IdResources.id_login_ownshop_forgetpassword);
        loginForgetPassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Shows the forgot-password message with an OK button, an empty title and an empty
                // second button label.
                DialogUtils.showDialog(getActivity(), new ForgetPasswordListener(), null, "",
                        getString(StringResources.login_thirdparty_forget_password), getString(StringRes2.ok), "");
            }
        });


        return view;
    }



}
