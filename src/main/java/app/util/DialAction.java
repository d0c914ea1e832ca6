/*
 * Action that opens the system dialer with a stored phone number. If no activity can handle the
 * dial intent, it shows a long toast instead. A tel: prefix is added unless the number already
 * contains one. isAvailable always returns false.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.bridge.action.ContextAction;
import com.torlanix.R;

public class DialAction implements ContextAction {

    public CharSequence phoneNumber;

    public DialAction(CharSequence phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run(@Nullable Context context) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // For example, 12345 becomes tel:12345, while a value that already contains tel: is parsed
        // unchanged.
        if (phoneNumber.toString().contains("tel:")) {
            dialIntent.setData(Uri.parse(phoneNumber.toString()));
        } else {
            dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        }
        // Checking resolveActivity first avoids startActivity throwing ActivityNotFoundException
        // when nothing handles ACTION_DIAL.
        if (context.getPackageManager().resolveActivity(dialIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(dialIntent);
        } else {
            String noDialStr = context.getString(R.string.no_dialing_function_message);
            Toast.makeText(context.getApplicationContext(), noDialStr, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
