package login.presenter;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

import app.display.AdultCensor;
import app.login.ImageLoaderHostImpl;
import app.login.state.ImageLoadManager;
import app.rx.ErrorLoggingSubscriber;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.string.FormatUtils;
import app.util.url.UrlUtils;
import login.contract.ImageLoaderHost;

/**
 * Receives the login screen's layout templates and drives the banner. Errors only log and hide the
 * progress indicator.
 */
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
        // The list is stored on the presenter as received, even when it is null or empty.
        this.presenter.layoutTemplates = arrayList;
        LoginViewImpl view = (LoginViewImpl) this.presenter.navigator;
        // The first template's picture is shown as banner unless the censor is on
        if (arrayList != null && arrayList.size() > 0 && !AdultCensor.instance.isEnabled()) {
            ImageLoadManager imageLoadManager = view.imageLoadManager;
            String url = UrlUtils.normalize(FormatUtils.newBuilder("https:")
                    .append(arrayList.get(0).getPicturePath().getFullUrl()).toString());
            ImageView bannerImageView = view.bannerImageView;
            ImageLoaderHost host = imageLoadManager.host;
            // With no host there is no context to load from, but the banner is still made visible.
            if (host != null) {
                ImageLoader.with(((ImageLoaderHostImpl) host).context).load(url, bannerImageView);
            }
            view.bannerImageView.setVisibility(View.VISIBLE);
        } else {
            view.bannerImageView.setVisibility(View.GONE);
        }
        // This runs in both branches, so the layout always follows the banner's visibility change.
        view.contentLayout.refresh();
    }
}
