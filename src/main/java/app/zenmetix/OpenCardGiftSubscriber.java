/*
 * Handles the open-card present status once a member setting flow has loaded it. It first hides
 * the open-card layout. If the status says the present button is enabled, it shows a
 * non-cancelable dialog offering the gift; either answer shows the login-success toast and
 * finishes the activity, and the positive answer runs the primary route first. If the status is
 * missing or the button is disabled, it shows the toast and finishes at once. On error it logs,
 * clears BrivaNorFlags.isProcessing and finishes without the toast.
 */
package app.zenmetix;

import com.torlanix.R;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.torlanix.data.model.brivanor.PresentStatus;

import app.rx.ErrorLoggingSubscriber;
import app.ui.radio.Navigator;
import app.core.StringResources;
import app.core.ViewIds;
import app.brivanor.data.BrivaNorFlags;

import util.StringUtils;

public class OpenCardGiftSubscriber extends ErrorLoggingSubscriber<PresentStatus> {
    public final MemberSettingCardFragment brivaNorFragment;

    public OpenCardGiftSubscriber(@NonNull MemberSettingCardFragment brivaNorFragment) {
        this.brivaNorFragment = brivaNorFragment;
    }

    @Override
    public void onError(Throwable throwable) {
        StringUtils.logException(throwable);

        // onNext leaves this flag unchanged; only the error path clears it here.
        BrivaNorFlags.isProcessing = false;
        this.brivaNorFragment.getActivity().finish();
    }

    @Override
    public void onNext(PresentStatus presentStatus) {
        this.brivaNorFragment.openCardLayout.setVisibility(View.GONE);

        // The checks short-circuit, so a null status or null Data goes to the else branch instead
        // of throwing.
        if ((presentStatus != null) && (presentStatus.Data != null) && presentStatus.Data.EnablePresentBtn) {
            Context context = this.brivaNorFragment.getContext();


            DialogInterface.OnClickListener yes = (dialog, which) -> {
                // The route runs while the activity is still alive, before finish() is called.
                Navigator.createPrimaryRoute().run(this.brivaNorFragment.getActivity());
                MemberSettingCardFragment.showLoginSuccessToast(this.brivaNorFragment);
                this.brivaNorFragment.getActivity().finish();
            };
            DialogInterface.OnClickListener no = (dialog, which) -> {
                MemberSettingCardFragment.showLoginSuccessToast(this.brivaNorFragment);
                this.brivaNorFragment.getActivity().finish();
            };
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.open_card_gift_dialog, null);
            ((TextView) view.findViewById(ViewIds.open_card_msg))
                    .setText(StringResources.brivanor_setting_registration_open_card_title);
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setPositiveButton(StringResources.brivanor_setting_registration_open_card_positive_btn_text, yes)
                    .setNegativeButton(StringResources.brivanor_setting_registration_open_card_negative_btn_text, no)
                    .setCancelable(false)
                    .show();

            // getButton returns the button only after show(), so the color is set after the dialog
            // is shown.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources()
                    .getColor(R.color.cms_color_regularBlue));
        } else {
            MemberSettingCardFragment.showLoginSuccessToast(this.brivaNorFragment);
            this.brivaNorFragment.getActivity().finish();
        }
    }
}
