/*
 * Receives the loaded CyteRo details, stores them on the shared dialog helper and marks them
 * loaded. It then reruns the dialog choice, which proceeds only once shop coupons are ready too.
 */
package app.cytero;

import com.torlanix.data.model.cytero.CyteRoDetail;

import app.rx.ErrorLoggingSubscriber;

import java.util.List;

public class CyteRoListObserver extends ErrorLoggingSubscriber<List<CyteRoDetail>> {
    public final CyteRoDialogHelper ref;

    public CyteRoListObserver(CyteRoDialogHelper ref) {
        this.ref = ref;
    }

    @Override
    public void onNext(List<CyteRoDetail> cyteroDetails) {
        ref.cyteroDetails = cyteroDetails;
        ref.cyteroLoaded = true;
        CyteRoDialogHelper.showNextDialog(ref);
    }
}
