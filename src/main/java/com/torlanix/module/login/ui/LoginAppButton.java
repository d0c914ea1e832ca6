package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import e.a.a.b.loginbutton.LoginButtonStyle;

/**
 * A login screen button whose title, text colour, background and icon come from a login button
 * style.
 */
public class LoginAppButton extends AppCompatButton {

    public LoginAppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginAppMode(LoginButtonStyle style) {
        setText(style.getTitle());
        setTextColor(style.getTextColor());
        setBackground(style.getBackground());
        setCompoundDrawablesWithIntrinsicBounds(style.getIcon(), 0, 0, 0);
    }
}
