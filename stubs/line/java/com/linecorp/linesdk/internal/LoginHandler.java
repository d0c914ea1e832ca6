package com.linecorp.linesdk.internal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.linecorp.linesdk.auth.LineAuthenticationParams;

/** Stand-in: LINE sign-in is not available here, so the sign-in is refused. */
public class LoginHandler {
    public Intent getLoginIntent(Activity activity, boolean useLineApp, String channelId,
                                 LineAuthenticationParams params) {
        throw new ActivityNotFoundException("LINE sign-in is not available");
    }
}
