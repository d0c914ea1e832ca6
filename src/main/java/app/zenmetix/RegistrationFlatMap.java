package app.zenmetix;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.cms.config.AppConfig;
import app.core.MemberPreferences;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Registration step after the profile is posted: on "API0001" it asks for the open-card present
 * status, which OpenCardGiftSubscriber then shows. Any other code hides the loading overlay, shows
 * the server message and ends the chain empty, so the form stays on screen.
 */
public class RegistrationFlatMap implements Function<ReturnCode, Flowable<PresentStatus>> {
    public final MemberSettingCardFragment fragment;

    public RegistrationFlatMap(MemberSettingCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Flowable<PresentStatus> apply(ReturnCode result) {
        if ("API0001".equals(result.ReturnCode)) {
            return TorlaNixApiClient.getOpenCardPresentStatus(AppConfig.instance.getShopId(), new MemberPreferences().getGuid());
        }
        fragment.openCardLayout.setVisibility(View.GONE);
        FragmentActivity activity = fragment.getActivity();
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        dialogFragment.positiveListener = new RetryClickListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("message", result.Message);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(activity.getSupportFragmentManager(), "com.torlanix.dialog.errorDialog");
        return Flowable.empty();
    }
}
