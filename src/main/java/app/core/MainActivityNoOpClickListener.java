/*
 * Click listener that ignores every click. It stores a MainActivity that none of its own code
 * reads.
 */
package app.core;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class MainActivityNoOpClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainActivityNoOpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
