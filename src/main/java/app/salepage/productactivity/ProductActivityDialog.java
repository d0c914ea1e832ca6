/*
 * Dialog holding the activity-click listener that ProductActivityClickAdapter calls after
 * dismissing it; the constructor leaves that listener unset.
 */
package app.salepage.productactivity;

import android.content.Context;

import androidx.annotation.NonNull;

import app.salepage.BaseDialog;

public class ProductActivityDialog extends BaseDialog {
    @NonNull
    public ProductActivityView.OnActivityClickListener listener;

    public ProductActivityDialog(Context context) {
        super(context);
    }
}
