/*
 * OK handler for the login dialog; it hands the remembered code back to the layout's presenter,
 * which must be set by the time the button is pressed.
 */
package coupon.keyin;

import android.content.DialogInterface;

public class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final CouponKeyinLayout layout;
    public final String code;

    public LoginDialogClickListener(CouponKeyinLayout layout, String code) {
        this.layout = layout;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        layout.presenter.submitCode(code);
    }
}
