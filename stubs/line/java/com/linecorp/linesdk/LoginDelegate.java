package com.linecorp.linesdk;

import android.content.Intent;

import com.linecorp.linesdk.internal.LoginDelegateImpl;

/** Stand-in: hands a sign-in's result to the button's handler; here no result is ever LINE's. */
public interface LoginDelegate {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        public static LoginDelegate create() {
            return new LoginDelegateImpl();
        }
    }
}
