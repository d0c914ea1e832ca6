/*
 * Screen listing the member's coupons, with an optional key-in section above them. onCreate reads
 * the coupon type argument, takes shared providers from the coupon component and builds both views
 * and both presenters once. onCreateView adds those same views to a container, and onDestroyView
 * removes them again. onResume logs a screen event and reloads the list; onStop drops the key-in
 * presenter's subscriptions held in cache, and onDestroy drops the member presenter's.
 */
package app.coupon.mycoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.fragment.BaseFragment2;
import app.rx.DisposableHolder;
import app.resources.CouponModule;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.resources.component.CouponComponentImpl;
import com.torlanix.R;
import coupon.repository.Callback;
import coupon.repository.CouponRepository;
import coupon.repository.ToastHelper;
import coupon.keyin.CouponKeyinLayout;
import coupon.keyin.CouponKeyinPresenterImpl;
import coupon.keyin.CouponKeyinView;
import app.ui.radio.CoroutineUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Screen showing the member's coupons, with a key-in section above them only for the CyteRo type.
 */
public class MyCouponFragment extends BaseFragment2 {

    public MyCouponView couponView;
    public CouponKeyinLayout cyteroView;

    public LinearLayout container;
    public String couponType;
    public MyCouponPresenter memberPresenter;
    public CouponKeyinPresenterImpl cyteroPresenter;

    /**
     * Passed to the key-in presenter, which keeps its subscriptions here; cleared in onStop.
     */
    public final DisposableHolder cache = new DisposableHolder();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(StringIds.my_coupon_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type argument is required: without it the null check below throws before anything is
        // built.
        couponType = getArguments().getString("com.torlanix.module.coupon.ui.my.coupon.type");
        CouponComponentImpl component = CouponModule.getInstance().component;
        // The coupon module must have its component set before this screen is created.
        if (component == null) {
            throw new NullPointerException();
        }
        DisposableHolder cache = this.cache;
        CompositeDisposable disposable = new CompositeDisposable();
        // Fixed false flag handed to the key-in presenter.
        Boolean presenterFlag = Boolean.FALSE;
        CoroutineUtils.requireNonNull(presenterFlag);
        String couponType = this.couponType;
        if (couponType == null) {
            throw new NullPointerException();
        }
        CoroutineUtils.checkBuilderRequirement(this, Fragment.class);
        CoroutineUtils.checkBuilderRequirement(presenterFlag, Boolean.class);
        CoroutineUtils.checkBuilderRequirement(cache, DisposableHolder.class);
        CoroutineUtils.checkBuilderRequirement(disposable, CompositeDisposable.class);
        CoroutineUtils.checkBuilderRequirement(couponType, String.class);
        // Build this screen's views and presenters from the coupon component
        Factory fragmentFactory = InstanceFactory.create(this);
        Provider<ToastHelper> msgManagerProvider = component.msgManagerProvider;
        // DoubleCheck caches the first instance, so every get on these two providers returns the
        // same view; this is what makes cyteroView and couponView the views the presenters were
        // given.
        Provider keyinViewProvider = DoubleCheck.provider(new CouponListViewFactory(fragmentFactory, msgManagerProvider));
        Provider<Callback> analyticsProvider = component.couponAnalyticsProvider;
        Provider couponViewProvider = DoubleCheck.provider(new CouponAnalyticsFactory(fragmentFactory, analyticsProvider));
        cyteroView = (CouponKeyinLayout) keyinViewProvider.get();
        cyteroPresenter = new CouponKeyinPresenterImpl(component.couponManagerProvider.get(), component.componentConfig,
                (CouponKeyinView) keyinViewProvider.get(), cache, presenterFlag, component.keyinHelperProvider.get());
        CouponRepository couponManager = component.couponManagerProvider.get();
        Object view = couponViewProvider.get();
        // MyCouponPresenter registers itself on this view and starts listening for repository
        // events as soon as it is built.
        memberPresenter = new MyCouponPresenter(couponManager, (CouponListContract) view, disposable, couponType);
        couponView = (MyCouponView) couponViewProvider.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_coupon_layout, container, false);
        this.container = (LinearLayout) v.findViewById(ViewIds.my_coupon_layout_container);
        // Only a type equal to "CyteRo", ignoring case, shows the key-in section, and it is added
        // before the coupon list.
        if ("CyteRo".equalsIgnoreCase(couponType)) {
            cyteroView.setPresenter(cyteroPresenter);
            this.container.addView(cyteroView);
        }
        // Sets the same presenter that MyCouponPresenter's constructor already gave this view.
        couponView.setPresenter(memberPresenter);
        this.container.addView(couponView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the repository event subscription and any load still running, so no result reaches
        // the view after the screen is gone.
        memberPresenter.disposables.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views outlive the fragment's view; removing them here lets onCreateView add
        // them to a new container, because a view that still has a parent cannot be added again.
        container.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyCouponView couponView = this.couponView;
        // Reports the my-coupon screen through the view's analytics callback before reloading.
        couponView.analytics.onResult(couponView.getContext().getString(StringIds.ga_my_cytero));
        memberPresenter.loadMemberCoupons();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the key-in presenter's work when the screen leaves the foreground; the member list
        // subscriptions stay until onDestroy.
        cache.disposables.clear();
    }
}
