package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The login screen's Facebook login button.
 */
public class LoginFBBtn extends LoginAppButton {

    public LoginFBBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
