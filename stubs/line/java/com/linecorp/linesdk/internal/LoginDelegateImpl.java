package com.linecorp.linesdk.internal;

import android.content.Intent;

import com.linecorp.linesdk.LoginDelegate;

/** Stand-in: no sign-in result is LINE's, since the stand-in never signs in. */
public class LoginDelegateImpl implements LoginDelegate {
    LoginHandler loginHandler;

    public void setLoginHandler(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
