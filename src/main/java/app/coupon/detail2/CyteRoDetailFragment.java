/*
 * Hosts the coupon detail screen. It reads the coupon id, slave id and source string from the
 * fragment arguments and wires the view and presenter by hand from the shared coupon component. It
 * reloads data and logs a screen view on each resume. The view and presenter are linked in both
 * directions: the presenter holds the view from its factory, and the view receives the presenter
 * through setPresenter.
 */
package app.coupon.detail2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.analytics2.GaEventTracker;
import app.resources.CouponModule;
import app.resources.StringIds;
import app.resources.component.CouponComponentImpl;
import app.ui.fragment.BaseFragment2;
import app.ui.radio.CoroutineUtils;
import coupon.repository.Callback;
import coupon.repository.CouponRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public class CyteRoDetailFragment extends BaseFragment2 {
    public CouponDetailView view;
    public CyteRoDetailPresenter presenter;
    public long couponId;
    public long slaveId;
    public String from;

    /**
     * Compares with the constant on the left, so a null source returns false and the page is
     * treated as a normal coupon.
     */
    public final boolean isGiftCouponSource(String from) {
        return "arg_from_shopping_cart_gift_coupon_chooser".equals(from) ||
            "arg_from_point_exchange_gift_coupon".equals(from) ||
            "arg_from_my_gift_coupon".equals(from);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        // Bundle.getLong returns 0 when the key is missing, so an absent id reaches the presenter
        // as 0 rather than failing here.
        couponId = getArguments().getLong("coupon_id");
        slaveId = getArguments().getLong("slave_id");
        from = getArguments().getString("from");
        if (isGiftCouponSource(from)) {
            setActionBarTitle(StringIds.gift_coupon_detail_page_title);
        } else {
            setActionBarTitle(StringIds.title_coupon_detail);
        }

        CouponComponentImpl component = CouponModule
            .getInstance().component;
        if (component == null) {
            // throw null raises a NullPointerException, so the screen cannot be built before
            // CouponModule.init has created the component.
            throw null;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw null;
        }
        Long couponIdValue = this.couponId;
        CoroutineUtils.requireNonNull(couponIdValue);
        Long slaveIdValue = this.slaveId;
        CoroutineUtils.requireNonNull(slaveIdValue);
        String fromValue = this.from;
        if (fromValue == null) {
            throw null;
        }
        CoroutineUtils.checkBuilderRequirement(activity, Activity.class);
        CoroutineUtils.checkBuilderRequirement(couponIdValue, Long.class);
        CoroutineUtils.checkBuilderRequirement(slaveIdValue, Long.class);
        CoroutineUtils.checkBuilderRequirement(fromValue, String.class);
        DetailModule module = new DetailModule();
        Factory activityFactory = InstanceFactory.create(activity);
        Factory fromFactory = InstanceFactory.create(fromValue);
        Provider<Callback> couponAnalyticsProvider = component.couponAnalyticsProvider;
        // DoubleCheck caches the first view built, so the presenter factory and this fragment
        // share the same CouponDetailView instance; without it the presenter would drive a
        // different view than the one this method returns.
        Provider viewProvider = DoubleCheck.provider(
            new DetailViewFactory(module, activityFactory, couponAnalyticsProvider, fromFactory));
        Factory couponIdFactory = InstanceFactory.create(couponIdValue);
        Factory slaveIdFactory = InstanceFactory.create(slaveIdValue);
        Provider<CouponRepository> repositoryProvider = component.couponManagerProvider;
        Provider presenterProvider = DoubleCheck.provider(
            new DetailPresenterFactory(module, viewProvider, repositoryProvider,
                couponIdFactory, slaveIdFactory, fromFactory));
        this.view = (CouponDetailView) viewProvider.get();
        // Fetching the presenter calls viewProvider again internally, which returns the cached
        // view fetched on the previous line.
        this.presenter = (CyteRoDetailPresenter) presenterProvider.get();
        this.view.setPresenter(this.presenter);
        this.view.setActivity(getActivity());
        this.view.couponAnalytics.onResult(this.view.getContext().getString(StringIds.ga_cytero_detail));
        return this.view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the screen refetches the
        // detail, status, points and refund flag.
        view.presenter.loadData();
        if (isGiftCouponSource(from)) {
            GaEventTracker.logViewScreen(
                getString(StringIds.fa_gift_e_coupon_detail),
                getString(StringIds.gift_coupon_detail_page_title),
                String.valueOf(couponId),
                false
            );
        } else {
            GaEventTracker.logViewScreen(
                getString(StringIds.fa_e_coupon_detail),
                String.valueOf(couponId),
                String.valueOf(couponId),
                false
            );
        }
    }
}
