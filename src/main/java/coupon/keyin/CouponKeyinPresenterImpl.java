/*
 * Handles a typed coupon code. When the session's legacy flag is off, it saves the code in
 * preferences under a fixed key and asks the view to show login. Otherwise it shows loading, calls
 * the API with the repository's shop id and member id, checks the result, and reports success, the
 * TakeCouponException message, or a generic failure. isLoggedIn reads the same flag, and the
 * subscription joins the shared disposable holder so its owner can cancel it.
 */
package coupon.keyin;

import android.content.SharedPreferences;

import app.bridge.component.ComponentConfig;
import app.rx.DisposableHolder;
import app.theme.UiStylesKt;
import com.torlanix.module.coupon.service.TakeCouponException;
import com.torlanix.retrofit.TorlaNixApiClient;
import coupon.repository.CyteRoApi;
import coupon.repository.CouponRepository;
import coupon.repository.PendingCouponStore;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

public class CouponKeyinPresenterImpl implements CouponKeyinPresenter {
    public final CouponRepository model;
    public final DisposableHolder disposables;
    public final CouponKeyinView view;
    public final ComponentConfig session;
    public final PendingCouponStore prefs;

    public CouponKeyinPresenterImpl(CouponRepository model, ComponentConfig session, CouponKeyinView view, DisposableHolder disposables, boolean warningVisible, PendingCouponStore prefs) {
        this.model = model;
        this.session = session;
        this.view = view;
        this.disposables = disposables;
        this.prefs = prefs;
        // Applies warning visibility at once, so the view must be ready when the presenter is
        // built.
        view.setWarningVisible(warningVisible);
    }

    @Override
    public boolean isLoggedIn() {
        return session.isLegacyEnabled();
    }

    @Override
    public void submitCode(String code) {
        if (!session.isLegacyEnabled()) {
            // The fragment's onResume reads this same key and submits the code once the session is
            // enabled.
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putString("com.torlanix.module.coupon.pending_code_coupon_code", code);
            editor.apply();
            view.showLogin();
            return;
        }

        view.showLoading();
        CyteRoApi remoteSource = model.remoteSource;
        int shopId = model.shopId;
        String requestValue = model.remoteSource.memberId;
        // doOnError runs the repository's error handler first; checkTakeResult then turns the
        // response into a Completable, and its error decides which message the view shows.
        Disposable disposable = UiStylesKt.applySchedulers(
                        TorlaNixApiClient.instance.cyteRoService.setMemberCyteRoByCode(shopId, code, requestValue))
                .doOnError(remoteSource.errorHandler)
                .flatMapCompletable(CouponRepository::checkTakeResult)
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.showSuccess();
                        // After each successful claim, a placeholder is pushed onto the
                        // repository's event stream.
                        model.events.onNext(new CouponRepository.Placeholder());
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        if (error instanceof TakeCouponException) {
                            TakeCouponException takeException = (TakeCouponException) error;
                            view.showError(takeException.getMessage());
                        } else {
                            view.showFailure();
                        }
                    }
                });
        disposables.disposables.add(disposable);
    }
}
