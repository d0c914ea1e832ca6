package app.zenmetix;

import android.content.DialogInterface;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Listener of the failed-registration dialog: it closes the dialog and leaves the filled form on
 * screen, so the member can correct it and save again. The step that failed is not kept.
 */
public class RetryClickListener implements DialogInterface.OnClickListener {
    public RetryClickListener(Function<ReturnCode, Flowable<PresentStatus>> failedStep) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
