/*
 * Last subscriber of the presenter's load chain. It stores the full-cost gift on the presenter's
 * brivaNorData, passes its JSON to FormatUtils.putPreferenceString with the presenter's dataSaver,
 * and then calls onDataLoaded. Errors are left to ErrorLoggingSubscriber.
 */
package app.brivanor.data;

import com.torlanix.data.model.brivanor.FullCostGift;

import app.rx.ErrorLoggingSubscriber;
import app.util.string.FormatUtils;
import app.ui.net.AdIdProvider;

public class FullCostGiftSubscriber
        extends ErrorLoggingSubscriber<FullCostGift> {

    public final BrivaNorBasePresenter presenter;

    public FullCostGiftSubscriber(BrivaNorBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(FullCostGift fullCostGift) {
        this.presenter.brivaNorData.fullCostGift = fullCostGift;
        FormatUtils.putPreferenceString(this.presenter.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift",
                AdIdProvider.gson.toJson(fullCostGift));
        this.presenter.onDataLoaded(this.presenter.brivaNorData);
    }
}
