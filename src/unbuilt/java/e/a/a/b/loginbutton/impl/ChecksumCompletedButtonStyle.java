package e.a.a.b.loginbutton.impl;

import android.content.Context;

import app.login.StringResources;

/**
 * Same themed look as the next-step button, with only the title changed.
 */
public class ChecksumCompletedButtonStyle extends NextStepButtonStyle {
    public ChecksumCompletedButtonStyle(Context context) {
        super(context);
    }

    @Override
    public int getTitleResId() {
        return StringResources.login_fb_checksum_completed;
    }
}
