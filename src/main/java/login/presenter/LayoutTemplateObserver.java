/*
 * Receives the layout templates for the login screen and stores them on the presenter. It shows
 * the first template's picture as the logo banner, or hides the logo. Errors are logged and hide
 * progress, while a successful load does not touch progress.
 */
package login.presenter;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

import app.display.AdultCensor;
import app.rx.ErrorLoggingSubscriber;
import app.util.ImageLoader;
import util.StringUtils;
import app.util.string.FormatUtils;

public class LayoutTemplateObserver extends ErrorLoggingSubscriber<ArrayList<LayoutTemplateData>> {

    public final LoginPresenterImpl presenter;

    public LayoutTemplateObserver(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        StringUtils.logException(e);
        this.presenter.loadingIndicator.hideProgress();
    }

    @Override
    public void onNext(ArrayList<LayoutTemplateData> arrayList) {
        // Stored even when the list is null or empty.
        this.presenter.layoutTemplates = arrayList;
        LoginViewController view = (LoginViewController) this.presenter.navigator;
        // The first template's picture is shown as banner unless the censor is on
        if (arrayList != null && arrayList.size() > 0 && !AdultCensor.instance.shouldShowCensor()) {
            String url = StringUtils.normalizeUrl(FormatUtils.newBuilderFromString("https:")
                    .append(arrayList.get(0).getPicturePath()).toString());
            ImageView bannerImageView = view.logoImage;
            ImageLoader.getInstance(view.context).displayImage(url, bannerImageView);
            view.logoImage.setVisibility(View.VISIBLE);
        } else {
            // GONE also gives up the logo's space in the layout.
            view.logoImage.setVisibility(View.GONE);
        }
        // Asks for a new layout pass after the visibility change.
        view.logoImage.requestLayout();
    }
}
