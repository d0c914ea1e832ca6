/*
 * Builds a list dialog from the event's items, showing each item's value as its label. A tap
 * writes the chosen label into the event's view when that is a TextView and passes the matching
 * item to the callback, while the cancel button goes to the given listener.
 */
package app.zenmetix;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torlanix.R;
import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;

import java.util.List;

/**
 * Shows the choices of a member profile field (city, district) in a list dialog; the chosen one
 * goes into the field and to the callback.
 */
public class DialogHelper {

    public interface Callback {
        void onValueSelected(VipMemberItemCommon item);
    }

    public void show(Activity activity, BrivanorSettingShowDialogEvent event, Callback callback,
                     DialogInterface.OnClickListener cancelListener) {
        final List<VipMemberItemCommon> items = event.items;
        // labels and items share indices, so the tapped position picks both: tapping the second
        // row gives labels[1] and items.get(1).
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i).getValue();
        }
        new AlertDialog.Builder(activity)
                .setTitle(event.title)
                .setItems(labels, (dialog, which) -> {
                    // A view that is not a TextView is left unchanged; the callback still runs.
                    if (event.view instanceof TextView) {
                        ((TextView) event.view).setText(labels[which]);
                    }
                    callback.onValueSelected(items.get(which));
                })
                .setNegativeButton(R.string.cancel, cancelListener)
                .show();
    }
}
