/*
 * Opens the dialer prefilled with the stored phone number when its view is tapped, or shows a
 * toast when no app can handle dialing.
 */
package app.lansavio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.torlanix.R;

public class DialClickListener implements View.OnClickListener{

    public final String phone;
    public final CustomerServiceFragment fragment;

    public DialClickListener(CustomerServiceFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        CharSequence phoneNumberName = phone;
        Context context = fragment.getActivity();
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // A number that already contains "tel:" is parsed as given; otherwise it is prefixed, so
        // "0212345678" becomes "tel:0212345678".
        if (phoneNumberName.toString().contains("tel:")) {
            dialIntent.setData(Uri.parse(phoneNumberName.toString()));
        } else {
            dialIntent.setData(Uri.parse("tel:" + phoneNumberName));
        }
        // Resolving the intent first avoids the ActivityNotFoundException that startActivity
        // throws when no app handles ACTION_DIAL.
        if (context.getPackageManager().resolveActivity(dialIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(dialIntent);
        } else {
            String oops = context.getString(R.string.no_dialing_function_message);
            Toast.makeText(context.getApplicationContext(), oops, Toast.LENGTH_LONG).show();
        }
    }
}
