/*
 * Each click logs a select-content event built from four string resources, launches a payment
 * action on the GaldaTecPayTypeView with a pay type value read from AppConfig, and then calls the
 * view's PayTypeListener if one is set. Both branches run these three steps in the same order and
 * differ only in item id, label, pay type value and listener method. The listener is read from the
 * view at click time, so one set after this object was built still takes effect.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.cms.config.AppConfig;
import app.galdatec.dialog.GaldaTecPayTypeView;

/**
 * Handles the two GaldaTec pay type buttons: variant 0 member card, 1 credit card.
 */
public final class GaldatecPayTypeClickListener implements View.OnClickListener {
    // Picks which merged click handler runs.
    public final int variant;
    /**
     * The GaldaTecPayTypeView whose launchPaymentAction is called and whose listener field is
     * read.
     */
    public final Object payTypeView;
    /**
     * Used only to resolve the analytics strings.
     */
    public final Object context;

    public GaldatecPayTypeClickListener(int variant, Object payTypeView, Object context) {
        this.variant = variant;
        this.payTypeView = payTypeView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            GaEventTracker.logSelectContent(((Context)this.context).getString(StringResources.fa_galdatec_type_select_id), ((Context)this.context).getString(StringResources.fa_galdatec_type_select_item_id_go_creditcard), ((Context)this.context).getString(StringResources.costum_view_galdatec_pay_type_creditcard), ((Context)this.context).getString(StringResources.fa_galdatec_check_install_view_type));
            GaldaTecPayTypeView typeView = (GaldaTecPayTypeView)this.payTypeView;
            // AppConfig must have its instance set before a click; otherwise a
            // NullPointerException is thrown after the event has already been logged.
            if (AppConfig.instance == null) {
                throw null;
            }
            // The pay type is read through getValue and cast to String; the payment action starts
            // before the listener is told.
            GaldaTecPayTypeView.launchPaymentAction(typeView, (String)AppConfig.creditCardPayType.getValue());
            GaldaTecPayTypeView.PayTypeListener listener = ((GaldaTecPayTypeView)this.payTypeView).listener;
            if (listener != null) {
                listener.onCreditCardClick();
            }
            return;
        }
        GaEventTracker.logSelectContent(((Context)this.context).getString(StringResources.fa_galdatec_type_select_id), ((Context)this.context).getString(StringResources.fa_galdatec_type_select_item_id_go_membercard), ((Context)this.context).getString(StringResources.costum_view_galdatec_pay_type_membercard), ((Context)this.context).getString(StringResources.fa_galdatec_check_install_view_type));
        GaldaTecPayTypeView typeView = (GaldaTecPayTypeView)this.payTypeView;
        if (AppConfig.instance == null) {
            throw null;
        }
        GaldaTecPayTypeView.launchPaymentAction(typeView, (String)AppConfig.memberCardPayType.getValue());
        GaldaTecPayTypeView.PayTypeListener listener = ((GaldaTecPayTypeView)this.payTypeView).listener;
        // Without a listener the payment action still runs; only the callback is skipped.
        if (listener != null) {
            listener.onMemberCardClick();
        }
    }
}
