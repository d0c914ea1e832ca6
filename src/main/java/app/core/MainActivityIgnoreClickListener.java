/*
 * Dialog click listener whose onClick does nothing. The stored MainActivity is kept but never read
 * by this class.
 */
package app.core;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class MainActivityIgnoreClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainActivityIgnoreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
