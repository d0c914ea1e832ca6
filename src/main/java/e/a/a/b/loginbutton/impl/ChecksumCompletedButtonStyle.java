/*
 * Reuses NextStepButtonStyle's colors, background and zero icon, and changes only the title
 * resource.
 */
package e.a.a.b.loginbutton.impl;

import android.content.Context;

import com.torlanix.R;

public class ChecksumCompletedButtonStyle extends NextStepButtonStyle {
    public ChecksumCompletedButtonStyle(Context context) {
        super(context);
    }

    @Override
    public int getTitleResId() {
        return R.string.login_fb_checksum_completed;
    }
}
